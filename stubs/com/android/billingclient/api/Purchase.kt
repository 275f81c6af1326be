// Stand-in for Play Billing's Purchase (com.android.billingclient:billing). Nothing in the app makes one:
// the app has no purchase (it is unpaid) unless a test's own call builds one from its JSON.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    /** PURCHASED, or PENDING while Play waits for the payment (purchaseState 4 in the JSON). */
    val purchaseState: Int get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
