// Stands in for the Play Store's record of the user's purchases, which Play Billing queries: empty (unpaid) unless a
// test adds a purchase itself.
package com.android.billingclient.api

object BillingStandIn {
    val purchases = mutableListOf<Purchase>()
}
