/*
 * Pairs the card's action labels with the four callbacks and forwards them to bridge.cardEditor
 * with the card text.
 */
package editor

import androidx.compose.runtime.Composer
import model.CardModel

/**
 * The card editor: under [title], the card's text ([onTextChange] gets each edit) and a button for each of its
 * actions, which hands the card to the next callback in order.
 */
@Suppress("UNCHECKED_CAST")
fun CardEditor(
    card: CardModel, title: String, onTextChange: Function1<*, *>, onFirst: Function1<*, *>, onSecond: Function1<*, *>,
    onThird: Function1<*, *>, onFourth: Function1<*, *>, enabled: Boolean, composer: Composer, changed: Int,
) {
    val callbacks = listOf(onFirst, onSecond, onThird, onFourth)
    // zip stops at the shorter list. A card with two actions uses only onFirst and onSecond, and
    // one with six actions still gets only four buttons.
    val actions = card.actions.zip(callbacks) { label, callback -> label to { (callback as (Any?) -> Any?)(card); Unit } }
    bridge.cardEditor(title, card.text, { (onTextChange as (Any?) -> Any?)(it) }, actions, enabled, composer, changed)
}
