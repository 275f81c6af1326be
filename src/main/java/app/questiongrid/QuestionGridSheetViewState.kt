package app.questiongrid

/** What the question-grid sheet shows: the selected tab, each tab's count, the items and the page to scroll to. */
data class QuestionGridSheetViewState(
    val selectedTab: QuestionGridTab,
    val allCount: String,
    val flaggedCount: String,
    val unansweredCount: String,
    val answeredCount: String,
    val items: List<Any>,
    val page: Int,
)
