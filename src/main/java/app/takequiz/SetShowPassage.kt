/*
 * Action that toggles the passage shown for a question serial.
 */
package app.takequiz

data class SetShowPassage(
    val serial: String,
    val show: Boolean
) : QuizAction()
