/*
 * Holds the immutable view states of the quiz screen's question, submit button and footer.
 * Colours, icons and texts are Android resource ids. Data-class equality makes two states with the
 * same ids and flags equal.
 */
package app.takequiz

import quiz.state.QuizQuestionViewState

/** One question as the quiz screen shows it. */
typealias QuestionViewState = QuizQuestionViewState

/** The quiz screen's submit button: its text, fill and stroke colours. */
data class SubmitButtonState(val textRes: Int, val colorRes: Int, val strokeColorRes: Int)

/** The quiz screen's footer buttons; a null one is not shown. */
data class FooterState(
    val previousButtonState: PreviousButtonState,
    val nextButtonState: NextButtonState,
    val flagButtonState: FlagButtonState,
    val qotdInfoState: QotdInfoState?,
    val showAnswerButtonState: ShowAnswerButtonState?,
    val mockExamButtonState: MockExamButtonState?
)

/**
 * The back button: whether it can be tapped, and whether it shows for the question of the day.
 */
data class PreviousButtonState(val isEnabled: Boolean, val isQotd: Boolean)

/**
 * The next button: its icon and colour resources, whether it can be tapped, and the
 * question-of-the-day flag.
 */
data class NextButtonState(val iconRes: Int, val colorRes: Int, val isEnabled: Boolean, val isQotd: Boolean)

data class FlagButtonState(val iconRes: Int, val colorRes: Int, val textRes: Int, val isEnabled: Boolean)

/** The question of the day's info button (today's question only). */
data class QotdInfoState(val isEnabled: Boolean)

/** The show/hide community stats button: its text, whether it can be tapped, whether the stats show. */
data class ShowAnswerButtonState(val textRes: Int, val isEnabled: Boolean, val isShown: Boolean)

data class MockExamButtonState(val isEnabled: Boolean)
