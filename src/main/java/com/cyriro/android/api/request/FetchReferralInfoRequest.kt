/*
 * JSON request body carrying a single required bundleId string.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FetchReferralInfoRequest(
  @Json(name = "bundleId") val bundleId: String
)
