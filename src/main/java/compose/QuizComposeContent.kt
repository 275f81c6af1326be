/*
 * Compose entry point for the take-quiz screen. Each emitted TakeQuizViewState is mapped into the
 * current page index, a list of QuizPage values and the submit label. bridge.quizPages observes
 * these on the main thread. The fragment's subjects and click actions are passed in as callbacks,
 * so user input flows back to the fragment while state flows in through viewStates.
 */
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.takequiz.QuestionViewState
import app.takequiz.TakeQuizViewState
import app.takequiz.nextClickAction
import app.takequiz.submitClickAction
import bridge.QuizChoice
import bridge.QuizPage
import com.cyriro.android.R
import com.cyriro.android.takequiz.TakeQuizFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Lambda
import theme.AppTheme

/**
 * The take-quiz screen's Compose content (kind 21): in the app's theme, one page per question view state, the
 * current one shown; its choice rows, check-answer, next, passage, explanation and refresh buttons send the
 * fragment's events.
 */
class QuizComposeContent(
    private val viewStates: Observable<TakeQuizViewState>,
    private val kind: Int,
    private val fragment: TakeQuizFragment,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The submit label is null when there is no submit button state.
        val pages = viewStates.map { state ->
            Triple(state.viewPagerCurrentItem, state.questionViewStates.map(::page), state.submitButtonState?.let { fragment.getString(it.textRes) })
        }
            .observeOn(AndroidSchedulers.mainThread())
        val content = composableLambdaInstance(kind, true, { c: Composer, _: Int ->
            bridge.quizPages(pages, fragment.onAnswerSelected::onNext, fragment.onCheckAnswerTapped::onNext, fragment.nextClickAction(),
                fragment.onShowPassageTapped::onNext, fragment.onShowExplanationTapped::onNext, fragment::retry, fragment.submitClickAction(), c, 0)
        })
        AppTheme.ProvideTheme(false, false, content, composer, 0)
    }

    private fun page(state: QuestionViewState): QuizPage {
        val resources = fragment.resources
        // Loading takes priority over error: a page with the skeleton visible gets the loading
        // text even if its error flag is set. If neither is set, the status is null.
        val status = when {
            state.loadingSkeletonIsVisible -> resources.getString(R.string.quiz_loading)
            state.errorIsVisible -> resources.getString(state.errorSubtitleTextRes)
            else -> null
        }
        // An expanded explanation gives the hide label, plus the explanation and references joined
        // by a newline. A collapsed one gives the show label and no text. With none, both are
        // null.
        val explanation = state.explanationCardState
        // A hidden button's label is null through takeIf. Choices stay empty unless the answer
        // content is visible, and null answer cards are dropped.
        return QuizPage(
            fragment.questionText(state.questionSerial),
            if (state.answerContentIsVisible) state.answerCards.filterNotNull().map {
                QuizChoice(it.serial, it.text, it.isSelected, it.isEnabled, it.isCorrect)
            } else emptyList(),
            resources.getString(R.string.quiz_check_answer).takeIf { state.checkAnswerButtonIsVisible },
            state.checkAnswerButtonIsEnabled,
            resources.getString(R.string.quiz_next).takeIf { state.nextQuestionButtonIsVisible },
            explanation?.let { resources.getString(if (it.isExpanded) R.string.quiz_hide_explanation else R.string.quiz_show_explanation) },
            explanation?.takeIf { it.isExpanded }?.let { it.explanation + "\n" + it.references },
            state.showPassageState?.let { resources.getString(it.buttonTextRes) },
            state.showPassageState?.passageState?.passage?.default,
            state.communityStatsState?.text,
            status,
            resources.getString(state.refreshQuizButtonTextRes).takeIf { state.errorIsVisible },
            state.questionSerial,
        )
    }
}
