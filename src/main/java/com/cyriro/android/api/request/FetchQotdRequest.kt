/*
 * JSON request for questions of the day for one exam and version, with a day number, a count
 * defaulting to 10 and matrix questions on by default.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchQotdRequest(
        @Json(name = "examGuid")
        val examGuid: String,

        @Json(name = "version")
        val version: String,

        @Json(name = "daysSinceEpoch")
        val daysSinceEpoch: Long,

        @Json(name = "count")
        val count: Int = 10,

        @Json(name = "includeMatrixQuestions")
        val includeMatrixQuestions: Boolean = true
)
