package choice

import androidx.compose.ui.text.AnnotatedString
import com.cyriro.android.api.common.Choice

/** Whether a choice's box is ticked; every state but NOT_CHECKED draws it ticked. */
enum class CheckState { NOT_CHECKED, CHECKED }

/** One choice row of a question: its box state, the colour resources it is drawn in, and its text. */
data class ChoiceItemState(
    val checkState: CheckState,
    val accentColor: Int,
    val fillColor: Int,
    val outlineColor: Int,
    val textColor: Int,
    val formatText: Boolean,
    val choice: Choice,
    val showIcon: Boolean,
)

/** An option tile: its icon resource, its label and whether it carries the "new" badge. */
data class OptionItem(val iconRes: Int, val label: AnnotatedString, val showBadge: Boolean)
