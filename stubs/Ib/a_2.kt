// Compose's FontFamily(vararg Font) and IntOffset(x, y) (packed as a Long) under their shrunk names.
package Ib

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object a_2 {
    @JvmStatic
    fun a(vararg fonts: Font): FontFamily = FontFamily(*fonts)

    /** IntOffset(x, y) */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
