/*
 * Wraps the exam's question list and derives the free and mock-exam subsets from each question's
 * flags.
 */
package com.cyriro.android.api.response

import com.cyriro.android.api.common.Question
import com.squareup.moshi.Json

/** An exam's question file. A purchase opens every question; without one only the free ones are open. */
data class ExamQuestions(@Json(name = "questions") val allQuestions: List<Question>) {
    val purchasedQuestions: List<Question> get() = allQuestions
    /**
     * Each getter filters again on every read and returns a new list.
     */
    val freeQuestions: List<Question> get() = allQuestions.filter { it.isFree }
    val mockExamQuestions: List<Question> get() = allQuestions.filter { it.isMockQuestion }
}
