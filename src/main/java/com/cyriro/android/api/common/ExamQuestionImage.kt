package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** An image of a question's passage or explanation: its path and its text for screen readers. */
data class ExamQuestionImage(
    @Json(name = "path") val path: String?,
    @Json(name = "description") val description: String?
)
