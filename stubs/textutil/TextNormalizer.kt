// Stands in for the shrunk text helper that turns a marked-up text into the plain text read out as a description.
package textutil

import androidx.core.text.HtmlCompat

object TextNormalizer {
    @JvmStatic
    fun normalize(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
