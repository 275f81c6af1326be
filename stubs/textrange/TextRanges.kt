// Compose's TextRange equality under the name the app's merged function reference uses.
package textrange

import androidx.compose.ui.text.TextRange

object TextRanges {
    @JvmStatic
    fun equal(a: TextRange, b: TextRange): Boolean = a == b
}
