package com.cyriro.android.api.common

import com.squareup.moshi.Json
import java.time.LocalDateTime

/** The user's referral code and what it has earned so far. */
data class ReferralInfo(
    @Json(name = "referralCode") val referralCode: String,
    @Json(name = "referredCount") val referredCount: Int,
    @Json(name = "rewardDays") val rewardDays: Int,
    @Json(name = "expiresAt") val expiresAt: LocalDateTime?,
)
