/*
 * Picks the purchases that still need acknowledging.
 */
package purchases

import com.android.billingclient.api.Purchase

/**
 * Pending and unspecified purchases fail the state check.
 */
object PurchaseFilters {
    /** A purchase still to acknowledge: bought (not pending) and not acknowledged yet. */
    @JvmStatic
    fun isEligible(purchase: Purchase) = purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged
}
