/*
 * Supplies the option tile's layout blocks, its empty button content and its label semantics.
 */
package optionui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import choice.OptionItem

/** The option tile's constraint blocks (laid out by constraintlayout-compose's measurer, not in this build). */
object OptionConstraints {
    /**
     * Both blocks add no constraints.
     */
    @JvmField val buttonConstraints: (Any?) -> Unit = {}
    @JvmField val badgeConstraints: (Any?) -> Unit = {}
}

/** The option tile's button content: empty, the icon and label are drawn over the button. */
object OptionContents {
    /**
     * Built with key -1, not tracked, and a body that draws nothing.
     */
    @JvmField val buttonContent = composableLambdaInstance(-1, false) { _: Any?, _: Any?, _: Any? -> }
}

/** The option label's semantics: the label as its description ([kind] 0). */
class OptionSemanticsLambda(val option: OptionItem, val kind: Int) : (Any?) -> Any? {
    /**
     * Sets contentDescription to the label's text alone. The receiver must be a
     * SemanticsPropertyReceiver or the cast throws.
     */
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = option.label.text
        return Unit
    }
}
