/*
 * Action that toggles the explanation shown for a question serial.
 */
package app.takequiz

data class SetShowExplanation(
    val serial: String,
    val show: Boolean
) : QuizAction()
