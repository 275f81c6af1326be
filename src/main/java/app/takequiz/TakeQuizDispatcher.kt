/*
 * Routes quiz screen inputs to a handler chosen by id, and also serves as timer callbacks that
 * read the view model's current state. The two-argument apply turns dialog taps into restart or
 * submit events, reveals a selected question's answer, toggles the current question's flag, or
 * hands actions to the view model's reducer. The one-argument apply and test handle loading and
 * timer ticks.
 */
package app.takequiz

import app.exam.ExamMode
import com.cyriro.android.R
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class TakeQuizDispatcher(
    val viewModel: TakeQuizViewModel,
    val id: Int
) : BiFunction<Any, QuizScreenState, Any>, Function<Long, Any>, Predicate<Long> {

    // The id picks which of the screen's handlers this instance stands for.
    override fun apply(input: Any, state: QuizScreenState): Any = when (id) {
        0 -> viewModel.reduce(input as QuizAction, state)
        1 -> onDialogButtonTapped(input as Int, state)
        3 -> onQuestionSelected(input as String, state)
        else -> toggleFlag(state)
    }

    /**
     * True only outside review mode, with questions loaded and the quiz not completed; in any
     * other state the tick is dropped.
     */
    override fun test(tick: Long): Boolean {
        val state = viewModel.currentState()
        return !state.params.isReview && state.takeQuizLoadingState is QuestionsLoaded && state.quiz.completedAt == null
    }

    private fun onDialogButtonTapped(buttonId: Int, state: QuizScreenState): QuizTapEvent {
        val quiz = state.quiz

        // No gives no event. Yes refreshes the session and clears isFirstLoad before restarting.
        // The four submit ids finish the quiz. Any other id throws IllegalStateException from
        // error().
        return when (buttonId) {
            R.id.dialog_no -> TapEventNoOp
            R.id.dialog_yes -> {
                viewModel.datastore.refreshSession()

                viewModel.isFirstLoad = false

                if (quiz.examMode == ExamMode.MOCK_EXAM) {
                    viewModel.analytics.trackMockExamResult(
                        viewModel.mockExamAnalyticsFactory.create(quiz, canceled = false)
                    )
                }

                viewModel.analytics.track(mapOf("activity" to quiz.examMode.analyticsName))

                DialogRestartTapped
            }
            R.id.submit_test, R.id.action_submit_quiz,
            R.id.action_finish_level_up, R.id.action_finish_mock_exam -> {
                // Submitting finishes the quiz, with or without a correct answer; finishQuiz tracks
                // a mock exam's summary.
                val finishedQuiz = viewModel.finishQuiz(quiz)
                viewModel.analytics.track(mapOf("activity" to finishedQuiz.examMode.analyticsName))
                DialogSubmitQuizTapped(finishedQuiz)
            }
            else -> error("Unknown button tapped in dialog: $buttonId")
        }
    }

    // Maps the loading timer tick to a loading state while nothing has been loaded yet.
    override fun apply(tick: Long): Any {
        val screenState = viewModel.currentState()
        // Only NotLoaded becomes QuestionsLoading; a state already reached, such as an error, is
        // passed on unchanged, so a late tick does not step it back.
        return when (screenState.takeQuizLoadingState) {
            NotLoaded -> QuestionsLoading
            else -> screenState.takeQuizLoadingState
        }
    }

    private fun onQuestionSelected(questionSerial: String, state: QuizScreenState): SetQuiz {
        val quiz = state.quiz

        val selectedQuestion = quiz.answers.firstOrNull { it.questionId == questionSerial }

        // The answer is revealed only outside review, for a question that already holds at least
        // one choice and is not yet revealed, and its correctness goes out as a QuizState effect.
        // Otherwise the same quiz is passed on, so reselecting a revealed question changes
        // nothing.
        val mutableQuiz = if (!state.params.isReview &&
            selectedQuestion != null &&
            selectedQuestion.choiceSerials.isNotEmpty() &&
            questionSerial !in quiz.revealedSerials
        ) {
            val newQuiz = quiz.copy()
            newQuiz.revealAnswer(selectedQuestion.questionId)
            viewModel.effects.onNext(QuizState(selectedQuestion.isCorrect))
            newQuiz
        } else {
            quiz
        }

        return SetQuiz(mutableQuiz)
    }

    private fun toggleFlag(state: QuizScreenState): Unit {
        val quiz = state.quiz

        // This is the serial at the current index; an index past the end gives null, and nothing
        // is flagged. A flagged serial is unflagged and an unflagged one is flagged.
        val currentIndex = quiz.questionSerials.getOrNull(quiz.currentQuestionIndex)
        if (currentIndex != null) {
            val currentQuestion = state.flaggedQuestionSerials.contains(currentIndex)

            viewModel.datastore.flagQuestion(!currentQuestion, currentIndex)
        }

        return Unit
    }

    private fun toggleCommunityStatsUnused() = Unit
}
