/*
 * Holds everything the quiz screen renders: pager position, header, per-question states, an
 * optional submit button, the footer and the question grid sheet.
 */
package app.takequiz

import app.questiongrid.QuestionGridSheetViewState

data class TakeQuizViewState(
    val viewPagerCurrentItem: Int,
    val headerState: HeaderState,
    val questionViewStates: List<QuestionViewState>,
    val submitButtonState: SubmitButtonState?,
    val footerState: FooterState,
    val questionGridSheetViewState: QuestionGridSheetViewState
)
