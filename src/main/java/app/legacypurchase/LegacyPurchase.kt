/*
 * Types of the legacy purchase screen: its texts, an opaque state, and the reducer that takes each
 * new state.
 */
package app.legacypurchase

/** The legacy purchase screen's texts. */
data class PurchaseTexts(val title: String, val subtitle: String, val body: String, val footer: String, val caption: String)

/** The legacy purchase screen's state. */
class PurchaseStateBundle

/** Takes each new state of the legacy purchase screen. */
interface PurchaseReducer {
    fun reduce(bundle: PurchaseStateBundle)
}
