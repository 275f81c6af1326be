/*
 * Draws an expandable card's inline chevron.
 */
package measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The expandable card's inline image ([kind] 3): a chevron that follows the card's [expanded] state. */
class InlineImageLambda(val kind: Int, val expanded: MutableState<Boolean>) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Reading expanded.value here makes the chevron recompose when the card opens or closes. It
     * passes 0 as the changed flags.
     */
    override fun invoke(alternateText: Any?, composer: Any?, changed: Any?): Any? =
        bridge.chevron(expanded.value, composer as Composer, 0)
}
