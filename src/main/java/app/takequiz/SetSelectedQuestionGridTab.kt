/*
 * Action that carries the question grid tab to select.
 */
package app.takequiz

import app.questiongrid.QuestionGridTab

data class SetSelectedQuestionGridTab(
    val tab: QuestionGridTab
) : QuizAction()
