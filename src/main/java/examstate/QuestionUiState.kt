package examstate

import androidx.compose.ui.text.AnnotatedString

/** A question's image: where it is under the image base URL, and its description. */
data class QuestionImage(val path: String?, val description: String?)

/**
 * One question row: its header text and label choice, whether its content is expanded, the content (text as read
 * out, caption, image) and the progress bar under it (percent 0-100, tint a colour resource).
 */
data class QuestionUiState(
    val body: String,
    val useAltLabel: Boolean,
    val isExpanded: Boolean,
    val accessibleText: AnnotatedString?,
    val caption: String?,
    val image: QuestionImage?,
    val imageBaseUrl: String,
    val showProgress: Boolean,
    val percent: Int,
    val progressTint: Int,
)
