/*
 * Syncs purchases as an Rx step.
 */
package app.datastore

import com.android.billingclient.api.BillingStandIn
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Kind 5 syncs the user's Play purchases: each one is sent to the server as a receipt, in turn. */
class DatastoreFunction(private val ds: UserDatastore, @Suppress("UNUSED_PARAMETER") kind: Int) : Function<Any, Single<*>> {
    /**
     * The input is ignored; concatMapSingle sends one receipt at a time in list order, and the
     * first failure fails the whole Single.
     */
    override fun apply(user: Any): Single<*> =
        Observable.fromIterable(BillingStandIn.purchases.toList()).concatMapSingle { ds.subscribeWithGooglePurchase(it) }.toList()
}
