/*
 * Builds information rows through bridge.textsAndActions. The texts go as a list of lines. The
 * single action goes as a pair of its label and a lambda that calls onAction with that label and
 * returns Unit, so the callback learns which action fired. The composer and changed arguments pass
 * through unchanged.
 */
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cyriro.android.util.AccessibleText

/** Rows of information: texts with an action under them, which hands its label to the callback. */
object InfoRows {
    /**
     * Both rows pass the flag true as it stands. AccessibleTextRow builds its own semantics
     * modifier instead of taking one.
     */
    @JvmStatic
    fun TextRow(modifier: Modifier, title: String, text: String, action: String, onAction: Function1<Any?, Any?>, composer: Composer, changed: Int) =
        bridge.textsAndActions(modifier, listOf(title, text), listOf(action to { onAction(action); Unit }), true, composer, changed)

    /** The same, with a first line read out by a screen reader as its accessibility text. */
    @JvmStatic
    fun AccessibleTextRow(
        heading: AccessibleText, title: String, text: String, action: String, onAction: Function1<Any?, Any?>, composer: Composer, changed: Int,
    ) = bridge.textsAndActions(
        Modifier.semantics { contentDescription = heading.accessibility }, listOf(heading.default, title, text),
        listOf(action to { onAction(action); Unit }), true, composer, changed,
    )
}
