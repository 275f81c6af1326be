/*
 * QuizTapEvent carrying a Quiz and whether that quiz has already been submitted.
 */
package app.takequiz

import com.cyriro.android.api.common.Quiz

data class SubmitTapped(val quiz: Quiz, val hasSubmittedQuiz: Boolean) : QuizTapEvent
