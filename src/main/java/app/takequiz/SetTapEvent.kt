/*
 * Action that carries the latest quiz tap event.
 */
package app.takequiz

data class SetTapEvent(
    val tapEvent: QuizTapEvent
) : QuizAction()
