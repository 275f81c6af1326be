package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** The user's answer to one question: the choice serials picked and whether they are right. */
data class Answer(
    @Json(name = "isCorrect") val isCorrect: Boolean,
    @Json(name = "choiceSerials") val choiceSerials: Set<String>,
    @Json(name = "questionId") val questionId: String
) : java.io.Serializable
