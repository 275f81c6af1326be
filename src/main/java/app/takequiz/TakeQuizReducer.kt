/*
 * Reduces the quiz screen's tap, choice and submit inputs into new quiz states or tap events,
 * choosing the handler by id. test lets input through only once loading has reached Idle, apply
 * computes the result from the given state, and accept stores the reduced state in the view model.
 * Choosing a choice copies the quiz, replaces the current question's answer and, in automatic
 * as-I-go mode, reveals it at once. Submitting finishes the quiz depending on the exam mode.
 */
package app.takequiz

import app.exam.ExamMode
import app.quiz.model.QuestionType
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import com.cyriro.android.api.common.Answer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class TakeQuizReducer(
    val viewModel: TakeQuizViewModel,
    val id: Int
) : BiFunction<Any, QuizScreenState, Any>, Predicate<Unit>, Consumer<QuizScreenState> {

    override fun test(input: Unit) = viewModel.currentState().takeQuizLoadingState == Idle

    override fun accept(state: QuizScreenState) {
        viewModel.setState(state)
    }

    // The id picks which of the screen's handlers this instance stands for.
    override fun apply(input: Any, state: QuizScreenState): Any = when (id) {
        0 -> onTapEvent(input as QuizTapEvent, state)
        2 -> selectChoice(input as String, state)
        else -> onSubmitTapped(state)
    }

    private fun onTapEvent(
        tapEvent: QuizTapEvent,
        state: QuizScreenState
    ): QuizTapEvent {
        val quiz = state.quiz

        // The event itself passes through unchanged; a mock exam with no correct answers also has
        // its result recorded.
        if (quiz.examMode == ExamMode.MOCK_EXAM && quiz.correctCount == 0) {
            viewModel.analytics.trackMockExamResult(
                viewModel.mockExamAnalyticsFactory.create(quiz, canceled = false)
            )
        }

        return tapEvent
    }

    private fun onSubmitTapped(state: QuizScreenState): QuizTapEvent {
        val quiz = state.quiz
        return when (quiz.examMode) {
            ExamMode.QOTD -> {
                // A question of the day finishes on the first submit only. Its correctness comes
                // from the first answer, or false when there is none, and goes to both effects and
                // events. A later submit yields TapEventNoOp.
                if (state.hasSubmittedQuiz.not()) {
                    val finishedQuiz = viewModel.finishQuiz(quiz)
                    val isCorrect = finishedQuiz.answers.firstOrNull()?.isCorrect ?: false
                    viewModel.effects.onNext(QuizState(isCorrect))
                    viewModel.events.onNext(isCorrect)
                    SubmitTapped(finishedQuiz, true)
                } else {
                    TapEventNoOp
                }
            }

            // A mock exam is submitted as it is, without finishing it: its dialogs decide.
            ExamMode.MOCK_EXAM -> {
                SubmitTapped(quiz, false)
            }

            else -> {
                // Other modes finish when isComplete or isTimeUp is true; otherwise the unfinished
                // quiz goes out with false.
                if (quiz.isComplete() || quiz.isTimeUp()) {
                    SubmitTapped(viewModel.finishQuiz(quiz), true)
                } else {
                    SubmitTapped(quiz, false)
                }
            }
        }
    }

    private fun selectChoice(choiceId: String, state: QuizScreenState): SetQuiz {

        val quiz = state.quiz

        // This is the loaded question at the current index. An index out of range gives null, and
        // the quiz is returned unchanged, as in review.
        val answeredQuestionData = state.loadedQuestions.getOrNull(
            quiz.currentQuestionIndex
        )

        val question = answeredQuestionData?.question

        val newQuiz = when {
            state.params.isReview
            || question == null ->
                quiz
            else ->
                with(question) {

                    // Auto-reveal applies only to multiple choice questions, in automatic submit
                    // with as-I-go answers, outside question of the day.
                    val shouldSubmit = when {
                        quiz.submitAnswersMode == SubmitAnswersMode.AUTOMATIC
                        && quiz.showAnswersMode == ShowAnswersMode.AS_I_GO
                        && quiz.examMode != ExamMode.QOTD    ->
                            type == QuestionType.MULTIPLE_CHOICE

                        else                             ->
                            false
                    }

                    val mutableQuiz  = quiz.copy()
                    val existing     = mutableQuiz.answers.firstOrNull { it.questionId == serial }
                    val choiceIds    = existing?.choiceSerials ?: emptySet()

                    // Once the quiz is completed or the question is revealed, the answer is
                    // locked: correctness comes from the stored choices, and the answer list is
                    // left untouched.
                    val isCorrectNow = when {
                        mutableQuiz.completedAt != null
                        || (serial in mutableQuiz.revealedSerials) ->
                            question.isCorrect(choiceIds)

                        else -> {
                            val resultingChoices = when (type) {
                                // Multiple choice keeps only the tapped choice. Checkbox and
                                // unknown types toggle it, so {a} becomes {a, b} on a tap of b and
                                // {} on a tap of a.
                                QuestionType.MULTIPLE_CHOICE -> setOf(choiceId)
                                QuestionType.MATRIX_CHECKBOX, QuestionType.UNKNOWN -> {
                                    when (choiceId) {
                                        in choiceIds -> choiceIds - choiceId
                                        else         -> choiceIds + choiceId
                                    }
                                }
                                // Finds the layout row holding both a selected choice and the
                                // tapped one. With row [x, y], selection {x} and a tap on y, the
                                // result is {y}. With no matching row, the tap toggles.
                                QuestionType.MATRIX_RADIO_BUTTON -> {
                                    // A choice replaces the selected one in its own row.
                                    val matchingRow = matrixChoiceLayout?.firstOrNull { row ->
                                        row.any { it in choiceIds }
                                        && choiceId in row
                                    } ?: emptyList()
                                    when {
                                        matchingRow.isNotEmpty() -> {
                                            choiceIds.toMutableSet().apply {
                                                // The row was picked because it holds a selected
                                                // choice, so firstOrNull finds one. With row [x, y]
                                                // and selection {x}, tapping x removes and re-adds
                                                // it, leaving {x}.
                                                remove(matchingRow.firstOrNull { it in choiceIds }!!)
                                                add(choiceId)
                                            }
                                        }
                                        choiceId in choiceIds -> choiceIds - choiceId
                                        else                  -> choiceIds + choiceId
                                    }
                                }
                            }
                            val isCorrect = question.isCorrect(resultingChoices)
                            val newAnswer = Answer(
                                isCorrect,
                                resultingChoices,
                                serial
                            )
                            // The old answer is removed before the new one is added, so the
                            // question keeps a single answer.
                            if (existing != null) {
                                mutableQuiz.answers -= existing
                            }
                            mutableQuiz.answers += newAnswer
                            isCorrect
                        }
                    }

                    // Revealing also runs for a locked answer, and its correctness is sent as a
                    // QuizState effect.
                    if (shouldSubmit) {
                        mutableQuiz.revealAnswer(serial)
                        viewModel.effects.onNext(QuizState(isCorrectNow))
                    }

                    mutableQuiz
                }
            }

        return SetQuiz(newQuiz)
    }
}
