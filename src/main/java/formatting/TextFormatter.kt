/*
 * Strips markup from a choice's text.
 */
package formatting

import androidx.core.text.HtmlCompat

/** Turns a choice's marked-up text into the plain text shown. */
object TextFormatter {
    /**
     * toString drops the styling spans, and trim removes the trailing newlines that legacy mode
     * adds after block tags. For example, "<p>A &amp; B</p>" gives "A & B".
     */
    @JvmStatic
    fun format(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
