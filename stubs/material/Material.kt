// Material 3 under the names the app's compiled Compose code uses; composables go through the Compose bridge.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

object CheckboxColors {
    /** The default colours with the box's fill, tick (accent), border and unchecked border colours replaced. */
    @JvmStatic
    fun withColors(
        defaults: androidx.compose.material3.CheckboxColors, fill: Long, accent: Long, outline: Long, uncheckedOutline: Long,
    ): androidx.compose.material3.CheckboxColors = defaults.copy(
        checkedCheckmarkColor = Color(accent.toULong()), checkedBoxColor = Color(fill.toULong()),
        disabledCheckedBoxColor = Color(fill.toULong()), checkedBorderColor = Color(outline.toULong()),
        disabledBorderColor = Color(outline.toULong()), uncheckedBorderColor = Color(uncheckedOutline.toULong()),
        disabledUncheckedBorderColor = Color(uncheckedOutline.toULong()),
    )
}

/**
 * Unlike Material 3's Text, the font, spacing, decoration, lineHeight, overflow, maxLines,
 * minLines and onTextLayout arguments are dropped even when set, so only the style supplies them.
 */
object Texts {
    /** Text in its compiled form; the arguments left at zero or null keep the style's values. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = bridge.text(AnnotatedString(text), modifier, color, textAlign, softWrap || default and 4096 != 0, emptyMap(), style, composer, changed)
}

/** A field's decoration (a Material 3 restart): [content] in a column that scrolls with [scroll]. */
object FieldLayout {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Decorate(
        scroll: androidx.compose.foundation.ScrollState, value: androidx.compose.runtime.State<*>, state: layoutstate.ContentState,
        modifier: Modifier, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int,
    ) = bridge.scrollingColumn(scroll, modifier, content, composer, changed)
}
