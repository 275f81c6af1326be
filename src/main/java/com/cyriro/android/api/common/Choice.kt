package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** One answer choice of a question. */
data class Choice(
    @Json(name = "serial") val serial: String,
    @Json(name = "text") val text: String,
    @Json(name = "isCorrect") val isCorrect: Boolean
)
