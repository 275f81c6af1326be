/*
 * Draws a question row's expanded content.
 */
package questioncontent

import androidx.compose.runtime.Composer

/** A question row's expanded content: its text, caption and image (shown by its description). */
object QuestionContent {
    /**
     * Forwards text, caption and imageDescription, with composer and changed, to
     * bridge.questionContent.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        body: String, title: String?, text: String, caption: String?, imageUrl: String?, imageDescription: String?,
        onContent: (Any?) -> Any?, label: String, footer: String?, extra: Any?, onSecondary: (Any?) -> Any?,
        composer: Composer, changed: Int, changed1: Int,
    ) = bridge.questionContent(text, caption, imageDescription, composer, changed)
}
