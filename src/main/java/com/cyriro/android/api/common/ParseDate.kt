package com.cyriro.android.api.common

import com.squareup.moshi.Json
import java.time.LocalDateTime

/**
 * A Parse Date value: {"__type": "Date", "iso": "<ISO-8601 time>"}.
 */
data class ParseDate(
    @Json(name = "iso") val date: LocalDateTime,
    @Json(name = "__type") val type: String = "Date"
) : java.io.Serializable
