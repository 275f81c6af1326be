package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** The major version of an exam. */
data class ExamVersion(
    @Json(name = "value") val value: Int
) : java.io.Serializable
