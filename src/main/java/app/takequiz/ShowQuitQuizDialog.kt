package app.takequiz

import app.exam.ExamMode

/**
 * An action to display the quit quiz dialog
 *
 * @property questionsAnswered the number of questions answered
 * @property totalQuestions the total number of questions
 * @property examMode the exam mode of the quiz
 */
internal data class ShowQuitQuizDialog(val questionsAnswered: Int, val totalQuestions: Int, val examMode: ExamMode) : UiAction()
