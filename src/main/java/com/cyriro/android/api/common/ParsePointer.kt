package com.cyriro.android.api.common

import com.squareup.moshi.Json

/**
 * A Parse Pointer to another object: {"__type": "Pointer", "className": ..., "objectId": ...}.
 */
data class ParsePointer(
    @Json(name = "className") val className: String?,
    @Json(name = "objectId") val objectId: String,
    @Json(name = "__type") val type: String = "Pointer"
) : java.io.Serializable
