package text

import androidx.core.text.HtmlCompat

/**
 * The text of an HTML fragment without its markup, entities decoded and outer blank space removed.
 */
fun String.toPlainText(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
