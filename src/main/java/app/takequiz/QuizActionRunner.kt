/*
 * Turns fragment events into no-argument lambdas. Each lambda pushes a value into the fragment's
 * matching stream through onNext, but only when it is run; building one emits nothing.
 */
package app.takequiz

import com.cyriro.android.takequiz.TakeQuizFragment

internal fun TakeQuizFragment.promptDismissAction(): () -> Unit = { promptChoices.onNext(QuizPromptChoice.DISMISS) }
internal fun TakeQuizFragment.quitRequestAction(): () -> Unit = { onExitRequested.onNext(QuitRequested) }
internal fun TakeQuizFragment.previousClickAction(): () -> Unit = { previousClicks.onNext(Unit) }
internal fun TakeQuizFragment.nextClickAction(): () -> Unit = { onNextQuestionRequested.onNext(Unit) }
internal fun TakeQuizFragment.submitClickAction(): () -> Unit = { onSubmitTapped.onNext(Unit) }
