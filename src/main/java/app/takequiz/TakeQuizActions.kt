/*
 * Defines the messages and states of the take-quiz screen: state-changing actions, tap events that
 * drive navigation, prompt choices, wrappers for grid and footer events, and the loading stages of
 * the question list. Actions form a sealed class, so a when over them can be checked for
 * exhaustiveness. Tap events form a sealed interface of singleton objects, so they compare by
 * identity. The loading objects mark the stages from before a load to a slow or failed one.
 */
package app.takequiz

import app.questiongrid.QuestionGridEvent

/** A change to the quiz screen's state, applied by TakeQuizViewModel.reduce (the Set* actions and these). */
sealed class QuizAction

/**
 * Results and actions are one type, so anything a stream yields as a result can go straight to the
 * reducer.
 */
typealias QuizResult = QuizAction

/** Whether the community stats of the questions are shown. */
data class ShowCommunityStats(val show: Boolean) : QuizAction()

/** Whether the user may see premium questions (an upgrade changes it). */
data class QuizOptionChanged(val hasPremiumAccess: Boolean) : QuizAction()

/** What the user last did that may lead somewhere else: the screen's navigation follows from it. */
sealed interface QuizTapEvent

/** Nothing to act on: the start, and a dialog's cancel (the quiz goes on). */
object TapEventNoOp : QuizTapEvent

/** Back, the exit button or the review toolbar's navigation: the exit dialogs or leaving. */
object QuitRequested : QuizTapEvent

/** The exit dialog's quit: the quiz is left without its progress saved. */
object DialogRestartTapped : QuizTapEvent

/** The question grid sheet was opened (it opens on its first tab). */
object QuestionGridOpened : QuizTapEvent

/** A premium question was tapped without access: the plans are offered. */
object PlanRequired : QuizTapEvent

/** How a prompt over the quiz was left. */
enum class QuizPromptChoice { DISMISS, CONTINUE }

/** The submit button was asked for (no mapper of the screen sends it yet). */
object SubmitRequested

/** An event of the question grid sheet. */
data class QuestionGridEventReceived(val event: QuestionGridEvent)

/** An event of the quiz footer. */
data class QuizFooterEventReceived(val event: QuizFooterEvent)

/** An event of the quiz footer (none is sent yet). */
interface QuizFooterEvent

/** How far the questions of the quiz are loaded; QuestionsLoaded holds them. */
sealed class TakeQuizLoadingState

/** Before the first load starts. */
object Idle : TakeQuizLoadingState()

/** A load has started. */
object NotLoaded : TakeQuizLoadingState()

/** A load takes longer than half a second: placeholders show. */
object QuestionsLoading : TakeQuizLoadingState()

/** The load failed: the error item offers a refresh. */
object QuestionsError : TakeQuizLoadingState()
