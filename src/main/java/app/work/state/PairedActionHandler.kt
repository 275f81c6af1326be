/*
 * Turns the Boolean answer of a purchase acknowledgement into a Completable, so the chain either
 * continues or fails on it.
 */
package app.work.state

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import launcher.PurchaseProcessor

/** Kind 8: an acknowledgement's answer for [purchase]; one that Play refused fails. */
class PairedActionHandler(val processor: PurchaseProcessor, val kind: Int, val purchase: Purchase) : Function<Boolean, CompletableSource> {
    /**
     * A false answer becomes an IllegalStateException error, so subscribers handle it on their
     * error path.
     */
    override fun apply(acknowledged: Boolean): CompletableSource =
        if (acknowledged) Completable.complete() else Completable.error(IllegalStateException("Purchase not acknowledged"))
}
