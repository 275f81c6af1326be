/*
 * Flips a card's Compose expanded state each time the click lambda runs, and readers of that state
 * recompose.
 */
package app.ui.card

import androidx.compose.runtime.MutableState

/** The expandable card's click ([kind] 0): opens or closes it. */
class CardClickLambda(val expanded: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
