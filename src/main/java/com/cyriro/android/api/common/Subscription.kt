/*
 * Pairs a product id with its optional period, and period() returns the same value as the
 * property.
 */
package com.cyriro.android.api.common

import app.subscription.SubscriptionPeriod

/** A subscription of the user: its product and how long each period runs. */
data class Subscription(val productId: String, val period: SubscriptionPeriod?) {
    fun period(): SubscriptionPeriod? = period
}
