/*
 * Login request body that pairs an email with a code; both are required and non-null.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithCodeRequest(
        @Json(name = "email") val email : String,
        @Json(name = "code") val code: String
)
