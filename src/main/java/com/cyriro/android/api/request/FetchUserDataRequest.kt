/*
 * Request body carrying the exam id, exam version under the JSON key version, an optional
 * last-fetch time, and a metrics flag that defaults to true.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class FetchUserDataRequest(
    @Json(name = "examGuid") val examGuid: String,
    @Json(name = "version") val examVersion: String,
    @Json(name = "lastFetchedAt") val lastFetchedAt: LocalDateTime?,
    @Json(name = "includeQuestionMetrics") val includeQuestionMetrics: Boolean = true
)
