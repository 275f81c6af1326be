/*
 * Bridges Java theme code to Compose constructors that Java cannot call. Each function takes plain
 * Long and Int values and wraps them as Color, TextUnit and FontStyle before building a TextStyle,
 * a Typography or a ColorScheme. The two scheme builders read their vararg by fixed index, so the
 * caller must pass the colours in exactly the listed order: too few throws
 * ArrayIndexOutOfBoundsException, and extra ones are ignored. In textStyle only colour and letter
 * spacing follow the mask; font size and line height are always wrapped from their Long.
 */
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

    /**
     * Material's light scheme from the theme's 35 tokens in the order AppTheme passes them (surfaceTint left to
     * its default, the primary colour; the mask AppTheme passes after them says so).
     */
    @JvmStatic
    fun lightScheme(vararg colors: Long): ColorScheme = lightColorScheme(
        primary = c(colors[0]),
        onPrimary = c(colors[1]),
        primaryContainer = c(colors[2]),
        onPrimaryContainer = c(colors[3]),
        inversePrimary = c(colors[4]),
        secondary = c(colors[5]),
        onSecondary = c(colors[6]),
        secondaryContainer = c(colors[7]),
        onSecondaryContainer = c(colors[8]),
        tertiary = c(colors[9]),
        onTertiary = c(colors[10]),
        tertiaryContainer = c(colors[11]),
        onTertiaryContainer = c(colors[12]),
        background = c(colors[13]),
        onBackground = c(colors[14]),
        surface = c(colors[15]),
        onSurface = c(colors[16]),
        surfaceVariant = c(colors[17]),
        onSurfaceVariant = c(colors[18]),
        inverseSurface = c(colors[19]),
        inverseOnSurface = c(colors[20]),
        error = c(colors[21]),
        onError = c(colors[22]),
        errorContainer = c(colors[23]),
        onErrorContainer = c(colors[24]),
        outline = c(colors[25]),
        outlineVariant = c(colors[26]),
        scrim = c(colors[27]),
        surfaceBright = c(colors[28]),
        surfaceContainer = c(colors[29]),
        surfaceContainerHigh = c(colors[30]),
        surfaceContainerHighest = c(colors[31]),
        surfaceContainerLow = c(colors[32]),
        surfaceContainerLowest = c(colors[33]),
        surfaceDim = c(colors[34]),
    )

    /** ColorScheme(36 colours), in its constructor's order. */
    @JvmStatic
    fun colorScheme(vararg colors: Long): ColorScheme = ColorScheme(
        c(colors[0]), c(colors[1]), c(colors[2]), c(colors[3]), c(colors[4]), c(colors[5]), c(colors[6]), c(colors[7]), c(colors[8]), c(colors[9]), c(colors[10]), c(colors[11]), c(colors[12]), c(colors[13]), c(colors[14]), c(colors[15]), c(colors[16]), c(colors[17]), c(colors[18]), c(colors[19]), c(colors[20]), c(colors[21]), c(colors[22]), c(colors[23]), c(colors[24]), c(colors[25]), c(colors[26]), c(colors[27]), c(colors[28]), c(colors[29]), c(colors[30]), c(colors[31]), c(colors[32]), c(colors[33]), c(colors[34]), c(colors[35]),
    )

    /**
     * Color's constructor takes the packed ULong, so the Long is reinterpreted bit for bit, not
     * converted. A negative Long keeps its bits and becomes a large unsigned value, and no range
     * or colour-space check happens here.
     */
    private fun c(value: Long) = Color(value.toULong())
}
