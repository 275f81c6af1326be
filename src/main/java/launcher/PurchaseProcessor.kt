/*
 * Declares the acknowledgement call and the processor that holds it.
 */
package launcher

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Single

/** Acknowledges a purchase with Play Billing: true when Play took the acknowledgement. */
fun interface PurchaseRepository {
    /**
     * The outcome arrives through the Single, as one value or as an error.
     */
    fun acknowledge(purchase: Purchase): Single<Boolean>
}

/** Loads the user's purchases and acknowledges those that need it. */
open class PurchaseProcessor(val repository: PurchaseRepository)
