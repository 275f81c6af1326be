/*
 * Password login body; the Kotlin property email is sent and read under the JSON key username.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithPasswordRequest(
        @Json(name = "username") val email : String,
        @Json(name = "password") val password: String
)
