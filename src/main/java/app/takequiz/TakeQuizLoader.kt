/*
 * Builds the question loading stream and a few state updaters for the quiz screen, choosing among
 * them by id like the other handlers. loadQuestions takes questions from the quiz's serials or
 * from the mode's parameters and merges them with a 500 ms timer. The stream starts at NotLoaded,
 * so the timer tick can tell whether loading is still pending. The id 1 apply fills level-up
 * progress from user exam metadata, accept writes each reduced state back to the view model, and
 * the two-argument apply toggles community stats or reduces an action.
 */
package app.takequiz

import app.exam.ExamMode
import wellabex.QuestionMapper
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class TakeQuizLoader(
    val viewModel: TakeQuizViewModel,
    val id: Int
) : Consumer<QuizScreenState>, Function<Any, Any>, BiFunction<Any, QuizScreenState, Any> {

    override fun apply(input: Any): Any = when (id) {
        1 -> levelUpProgressFor(input as UserExamMetadata)
        else -> loadQuestions()
    }

    private fun loadQuestions(): Observable<*> {
        val params = viewModel.currentState().params
        val quiz = params.quiz
        val datastore = viewModel.datastore

        // With serials present, each one is looked up in the datastore's exam questions, keeping
        // the serials' order and dropping any with no match: serials [b, a] with questions [a, b,
        // c] give [b, a].
        val questions: Observable<List<Question>>? = if (quiz.questionSerials.isNotEmpty()) {
            val questionsFromDatastore = datastore.getExamQuestions()

            Observable.just(
                quiz.questionSerials.mapNotNull { serial ->
                    questionsFromDatastore.find { it.serial == serial }
                }
            )
        } else {
            // Otherwise the exam mode picks the datastore query. A missing parameter list gives
            // null, which becomes an empty stream, so only the timer tick comes through.
            when (quiz.examMode) {
                ExamMode.MOCK_EXAM -> params.mockExamQuestions?.let { datastore.getMockExamQuestions(it).toObservable() }
                ExamMode.LEVEL_UP  -> params.levelUpQuestions?.let { datastore.getLevelUpQuestions(it).toObservable() }
                else               -> params.questions?.let { datastore.getPracticeExamQuestions(it).toObservable() }
            }
        }

        // The timer only shows the loading state when the questions take longer than 500 ms.
        return Observable.merge(
            (questions ?: Observable.empty()).map(QuestionMapper(viewModel, quiz)),
            Observable.timer(500L, TimeUnit.MILLISECONDS, viewModel.ioScheduler).map(TakeQuizDispatcher(viewModel, 2))
        ).onErrorReturn { QuestionsError }.startWithItem(NotLoaded).cast(TakeQuizLoadingState::class.java).map(loadingStateMapper)
    }

    override fun accept(state: QuizScreenState) {
        viewModel.setState(state)
    }

    override fun apply(input: Any, state: QuizScreenState): Any = when (id) {
        3 -> toggleCommunityStats(state)
        else -> viewModel.reduce(input as QuizAction, state)
    }

    /**
     * Flips the flag and tracks the new value: hidden stats become shown, and shown stats become
     * hidden.
     */
    private fun toggleCommunityStats(state: QuizScreenState) = if (state.showCommunityStats.not()) {
        viewModel.analytics.track(mapOf("active" to "true"))
        ShowCommunityStats(true)
    } else {
        viewModel.analytics.track(mapOf("active" to "false"))
        ShowCommunityStats(false)
    }

    private fun levelUpProgressFor(userExamMetadata: UserExamMetadata): SetLevelUpProgress {
        val state = viewModel.currentState()
        val quiz = viewModel.currentState().quiz

        // Progress is looked up only in level-up mode, with an object or section id and none
        // stored yet; otherwise the stored value, possibly null, is kept.
        val newLevelUpProgress = if (
            quiz.examMode == ExamMode.LEVEL_UP &&
            (quiz.objectId != null || quiz.sectionId != null) &&
            state.levelUpProgress == null
        ) {
            userExamMetadata.findLevelUpProgress(quiz.objectId, quiz.sectionId)
        } else {
            state.levelUpProgress
        }

        return SetLevelUpProgress(newLevelUpProgress)
    }
}
