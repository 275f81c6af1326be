/*
 * Maps the server's bundle listing to data classes, where each exam may carry mock exams given as
 * lists of question serials. findExamMetadata looks up an exam by its key.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** The app's bundle of exams, as the server lists it for this app. */
data class AppBundle(
    @Json(name = "objectId") val objectId: String,
    @Json(name = "name") val name: String,
    @Json(name = "examMetadata") val examMetadata: List<ExamMetadata>,
) {
    /**
     * Matches on examGuid only, so the key's examVersion plays no part; returns the first match in
     * list order, or null when none matches.
     */
    fun findExamMetadata(key: CompositeKey): ExamMetadata? = examMetadata.find { it.examGuid == key.examGuid }
}

/** One exam of the bundle. */
data class ExamMetadata(
    @Json(name = "examGuid") val examGuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "selectedVersionName") val selectedVersionName: String?,
    @Json(name = "activeQuestions") val activeQuestions: Int?,
    @Json(name = "totalQuestions") val totalQuestions: Int? = null,
    @Json(name = "mockExams") val mockExams: List<MockExam>? = null,
)

/** A mock exam of the exam: its id and its question serials. */
data class MockExam(
    @Json(name = "objectId") val objectId: String,
    @Json(name = "questions") val questions: List<String>,
)
