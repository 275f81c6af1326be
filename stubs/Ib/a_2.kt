// Compose's FontFamily(vararg Font) under its shrunk name.
package Ib

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object a_2 {
    @JvmStatic
    fun a(vararg fonts: Font): FontFamily = FontFamily(*fonts)
}
