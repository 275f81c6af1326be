package app.takequiz

import com.cyriro.android.takequiz.TakeQuizFragment

/**
 * Each builder returns a lambda that pushes a fixed value into the fragment's matching stream, and
 * nothing is pushed until the lambda runs.
 */
internal fun TakeQuizFragment.promptDismissAction(): () -> Unit = { promptChoices.l(QuizPromptChoice.DISMISS) }
internal fun TakeQuizFragment.quitRequestAction(): () -> Unit = { onExitRequested.l(QuitRequested) }
internal fun TakeQuizFragment.previousClickAction(): () -> Unit = { previousClicks.l(Unit) }
internal fun TakeQuizFragment.nextClickAction(): () -> Unit = { onNextQuestionRequested.l(Unit) }
internal fun TakeQuizFragment.submitClickAction(): () -> Unit = { onSubmitTapped.l(Unit) }
