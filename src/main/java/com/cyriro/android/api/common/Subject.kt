package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** A subject of an exam. */
data class Subject(
    @Json(name = "id") val id: String,
    @Json(name = "name") @JvmField val name: String
)
