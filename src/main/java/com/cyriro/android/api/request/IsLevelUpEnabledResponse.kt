package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The server's answer whether level-up is enabled; result is required. */
@JsonClass(generateAdapter = true)
data class IsLevelUpEnabledResponse(
    @Json(name = "result") val result: Boolean
)
