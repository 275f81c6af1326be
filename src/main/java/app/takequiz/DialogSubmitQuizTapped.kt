/*
 * QuizTapEvent that carries a Quiz; two events are equal when their quizzes are equal.
 */
package app.takequiz

import com.cyriro.android.api.common.Quiz

data class DialogSubmitQuizTapped(val quiz: Quiz) : QuizTapEvent
