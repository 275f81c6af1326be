package com.cyriro.android.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * The signed-in Parse user. Its parameter order is the one ParseUserJsonAdapter's defaults
 * constructor lookup names.
 */
@JsonClass(generateAdapter = true)
data class ParseUser(
    @Json(name = "objectId") val userId: String,
    @Json(name = "sessionToken") val sessionToken: String,
    @Json(name = "username") val username: String,
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "createdAt") val createdAt: LocalDateTime,
    @Json(name = "deleteRequestedDate") val deleteRequestedDate: ParseDate?,
    @Json(name = "currentOrganization") val currentOrganization: ParsePointer? = null
)
