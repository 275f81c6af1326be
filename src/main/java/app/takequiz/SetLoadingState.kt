/*
 * Action that carries a replacement take-quiz loading state.
 */
package app.takequiz

data class SetLoadingState(
    val state: TakeQuizLoadingState
) : QuizAction()
