/*
 * Wraps text drawing for compiled Compose code. It resolves a colour resource first, because the
 * text call takes the colour as a value, and then draws the string as an AnnotatedString.
 */
package textview

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** The app's styled text: [text] in the colour resource [colorRes] with [style], aligned by [align]. */
object TextViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun styledText(
        modifier: Modifier, text: String, colorRes: Int, style: TextStyle, align: TextAlign?, softWrap: Boolean,
        inlineContent: Map<String, InlineTextContent>?, composer: Composer, changed: Int, default: Int,
    ) {
        val color = bridge.colorResource(colorRes, composer, 0)
        // A null inline-content map is passed on as an empty map.
        bridge.text(AnnotatedString(text), modifier, color, align, softWrap, inlineContent ?: emptyMap(), style, composer, changed and 14)
    }
}
