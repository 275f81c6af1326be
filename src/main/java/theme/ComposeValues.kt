package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The Compose values the theme's Java code builds, whose Kotlin forms Java cannot call (value-class arguments):
 * colours and text units come as their packed Long values, a FontStyle as its Int.
 */
object ComposeValues {
    /** A text style with the fields the theme sets; [mask] marks the defaulted ones (bit 0 colour, 7 spacing). */
    @JvmStatic
    fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Int?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, mask: Int,
    ) = TextStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = TextUnit(fontSize),
        fontWeight = fontWeight,
        fontStyle = fontStyle?.let { FontStyle(it) },
        fontFamily = fontFamily,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
        lineHeight = TextUnit(lineHeight),
    )

    /** Material's typography with the given body styles, the others at their defaults. */
    @JvmStatic
    fun typography(bodyLarge: TextStyle, bodyMedium: TextStyle) = Typography(bodyLarge = bodyLarge, bodyMedium = bodyMedium)
}
