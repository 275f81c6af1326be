package com.cyriro.android.takequiz

import com.cyriro.android.api.common.Quiz
import java.io.Serializable

/** What the take-quiz screen opens with: the quiz, and whether it is reviewed rather than taken. */
data class TakeQuizParams(val quiz: Quiz, val isReview: Boolean) : Serializable
