// Compose's text-input commit command, and a stand-in for a text field's value (text and selection), under the
// names the app's merged function reference uses.
package editing

import androidx.compose.ui.text.TextRange

class TextValue(val text: String, val selection: TextRange) {
    companion object {
        /** copy(text, selection); the mask leaves the composition at its default. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(value: TextValue, text: String, selection: TextRange, mask: Int) = TextValue(text, selection)
    }
}
