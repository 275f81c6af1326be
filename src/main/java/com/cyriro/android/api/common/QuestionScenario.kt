/*
 * Groups an exam metadata pointer, an optional numeric id and question references around one
 * passage string, which JSON names sharedPassage rather than sharePassage.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionScenario(
    @Json(name = "examMetadata")
    val examMetadata: ParsePointer,
    @Json(name = "incrementedId")
    val incrementedId: Int?,
    @Json(name = "questions")
    val questions: List<ScenarioQuestionReference>,
    @Json(name = "sharedPassage")
    val sharePassage: String
)
