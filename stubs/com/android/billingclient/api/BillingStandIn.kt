// Stands in for the Play Store's record of the user's purchases, which Play Billing queries and acknowledges: empty
// (unpaid) unless a test adds a purchase itself.
package com.android.billingclient.api

import io.reactivex.rxjava3.core.Single

object BillingStandIn {
    val purchases = mutableListOf<Purchase>()
    val acknowledged = mutableListOf<Purchase>()

    /** acknowledgePurchase: Play keeps the purchase as acknowledged. */
    fun acknowledge(purchase: Purchase): Single<Boolean> = Single.fromCallable { acknowledged.add(purchase) }
}
