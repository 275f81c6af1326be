/*
 * Turns a failed purchase sync into a logged data-sync error.
 */
package app.launch.support

import io.reactivex.rxjava3.functions.Function

/** Kind 0: a failed purchase sync is reported to the error reporter and ends the sync as done. */
class PurchaseSyncResultHandler(@Suppress("UNUSED_PARAMETER") kind: Int, val model: MainModel) : Function<Throwable, Unit> {
    override fun apply(error: Throwable) {
        // The fixed label groups these logs. error.message may be null.
        model.analytics.logDataSyncError("Purchase sync failed", error.message, error)
    }
}
