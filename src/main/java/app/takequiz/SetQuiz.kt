/*
 * Action that carries a replacement Quiz for the screen.
 */
package app.takequiz

import com.cyriro.android.api.common.Quiz

data class SetQuiz(
    val quiz: Quiz
) : QuizAction()
