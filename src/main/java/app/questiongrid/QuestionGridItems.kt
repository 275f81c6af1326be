package app.questiongrid

import com.cyriro.android.util.AccessibleText

/** An event of the question grid sheet (none is sent yet). */
interface QuestionGridEvent

/** One question in the grid: its index, its fill and stroke colours, its number as shown and read, and its icon. */
data class GridItem(
    val index: Int,
    val colorRes: Int,
    val strokeColorRes: Int,
    val text: AccessibleText,
    val isFlagged: Boolean,
    val iconRes: Int
)

/** What an empty tab of the grid shows instead of items. */
enum class GridPlaceholder { NO_FLAGGED, NO_UNANSWERED, NO_ANSWERED }
