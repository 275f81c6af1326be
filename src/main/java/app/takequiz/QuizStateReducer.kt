/*
 * RxJava functions for the quiz screen. Mappers turn one UI event into an action or a value.
 * Reducers take the event first and the current QuizScreenState second, and from them derive the
 * next quiz, question index or toggle. previousIndexReducer and nextIndexReducer yield a bare Int,
 * which is the input questionIndexReducer takes.
 */
package app.takequiz

import app.answer.selectedChoices
import app.exam.ExamMode
import app.questiongrid.QuestionGridEvent
import app.util.orNull
import com.cyriro.android.R
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

// region Static fields
internal val quitRequestMapper = Function<Any?, QuitRequested> { QuitRequested }
internal val submitRequestMapper = Function<Unit, SubmitRequested> { SubmitRequested }
internal val viewStateWithCompletedSerials = BiFunction<TakeQuizViewState, List<String>, Pair<TakeQuizViewState, List<String>>> { viewState, completedQuestionSerials ->
    Pair(viewState, completedQuestionSerials)
}
/**
 * Keeps each answer whose question judges its selected choices correct. The question is found
 * among the loaded questions by matching serial to questionId, and every answered questionId must
 * be loaded or first throws. The output keeps quiz.answers order.
 */
internal val correctQuestionSerialsMapper = Function<QuizScreenState, List<String>> { state ->
    state.quiz.answers
            .filter { answer ->
                state.loadedQuestions.map { it.question }
                        .first { question -> question.serial == answer.questionId }
                        .isCorrect(answer.selectedChoices())
            }
            .map { it.questionId }
}
internal val promptContinueMapper = Function<Unit, QuizPromptChoice> { QuizPromptChoice.CONTINUE }
internal val flaggedQuestionsMapper = Function<UserExamMetadata, SetFlaggedQuestionSerials> {
    // A null flag list in the metadata becomes an empty list, so the action always carries a list.
    SetFlaggedQuestionSerials(it.flaggedQuestionSerials ?: emptyList())
}
internal val quizOptionMapper = Function<Boolean, QuizOptionChanged> { QuizOptionChanged(it) }
internal val loadingStateMapper = Function<TakeQuizLoadingState, SetLoadingState>(::SetLoadingState)
internal val currentQuestionMapper = Function<Optional<Question>, SetQotd> { SetQotd(it.orNull()) }
/**
 * Selection and deselection share one shape, a choice paired with true or false, so
 * answerSelectionReducer handles both.
 */
internal val choiceSelectedMapper = Function<String, Pair<String, Boolean>> { Pair(it, true) }
internal val choiceDeselectedMapper = Function<String, Pair<String, Boolean>> { Pair(it, false) }
internal val answerSelectionReducer = BiFunction<Pair<String, Boolean>, QuizScreenState, SetQuiz> { (choice, selected), state ->
    val quiz = state.quiz
    val question = state.loadedQuestions.getOrNull(quiz.currentQuestionIndex)?.question
    // In review mode, or when the current index has no loaded question, the same quiz is emitted
    // as it is. Otherwise the choice is set on a copy under that question's serial.
    if (!state.params.isReview && question != null) {
        val updatedQuiz = quiz.copy()
        updatedQuiz.setChoiceSelected(question.serial, choice, selected)
        SetQuiz(updatedQuiz)
    } else {
        SetQuiz(quiz)
    }
}
/**
 * Clears the prompt and marks it shown, so questionIndexReducer will not raise it again.
 */
internal val midpointPromptDismissReducer = BiFunction<Unit, QuizScreenState, SetQuiz> { _, state ->
    SetQuiz(state.quiz.copy(showMidpointPrompt = false, midpointPromptShown = true))
}
internal val questionGridEventMapper = Function<QuestionGridEvent, QuestionGridEventReceived>(::QuestionGridEventReceived)
/**
 * Clamps at 0, so index 0 stays 0.
 */
internal val previousIndexReducer = BiFunction<Unit, QuizScreenState, Int> { _, state ->
    maxOf(state.quiz.currentQuestionIndex - 1, 0)
}
internal val nextIndexReducer = BiFunction<Unit, QuizScreenState, Int> { _, state ->
    val quiz = state.quiz
    // Clamps at the last index: with 10 serials, 9 stays 9. With no serials the result is -1.
    minOf(quiz.currentQuestionIndex + 1, quiz.questionSerials.size - 1)
}
internal val questionIndexReducer = BiFunction<Int, QuizScreenState, SetQuiz> { index, state ->
    val quiz = state.quiz
    // Mock exams prompt once when exactly half of the questions are answered
    val showMidpointPrompt = !state.params.isReview && quiz.examMode == ExamMode.MOCK_EXAM && !quiz.midpointPromptShown &&
            quiz.questionSerials.isNotEmpty() && quiz.answers.size == quiz.questionSerials.size / 2
    // Integer division applies: with 9 questions the prompt needs exactly 4 answers. The flag is
    // recomputed on every move, so a later move clears it, and midpointPromptShown keeps it from
    // coming back.
    SetQuiz(quiz.copy(currentQuestionIndex = index, showMidpointPrompt = showMidpointPrompt))
}
/**
 * Flips the flag for this serial. A serial missing from the map counts as false, so the first
 * toggle sets it to true.
 */
internal val revealToggleReducer = BiFunction<String, QuizScreenState, SetShowPassage> { serial, state ->
    SetShowPassage(serial, state.showPassageByQuestionSerial[serial] != true)
}
internal val flagToggleReducer = BiFunction<String, QuizScreenState, SetShowExplanation> { serial, state ->
    SetShowExplanation(serial, state.showExplanationByQuestionSerial[serial] != true)
}
/**
 * Ignores the tick value and adds 1 per emission, so timeSpent counts ticks of whatever interval
 * drives them.
 */
internal val timerTickReducer = BiFunction<Long, QuizScreenState, SetQuiz> { _, state ->
    val quiz = state.quiz
    SetQuiz(quiz.copy(timeSpent = quiz.timeSpent + 1L))
}
internal val footerEventMapper = Function<QuizFooterEvent, QuizFooterEventReceived>(::QuizFooterEventReceived)
/**
 * Passes only these six view ids; any other id is dropped.
 */
internal val handledViewIdFilter = Predicate<Int> {
    it == R.id.dialog_no || it == R.id.dialog_yes || it == R.id.submit_test || it == R.id.action_finish_level_up ||
            it == R.id.action_finish_mock_exam || it == R.id.action_submit_quiz
}
// endregion
