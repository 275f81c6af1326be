// Stands in for Play Billing's product parameters under a shrunk name: productId.
package billing

class BillingProduct(private val id: String) {
    fun productId() = id
}
