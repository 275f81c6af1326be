/*
 * Onboarding result body with a first exam id; the bundle id, sign-up platform and app id default
 * to the companion constants unless the caller overrides them.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingCompletedRequest(
        @Json(name = "onboardingResult") val onboardingResult: String,
        @Json(name = "firstExamGuid") val firstExamGuid: String,
        @Json(name = "firstBundleId") val firstBundleId: String = FIRST_BUNDLE_ID,
        @Json(name = "signedUpOn") val signedUpOn: String = SIGNED_UP_ON,
        @Json(name = "mobileAppId") val mobileAppId: String = MOBILE_APP_ID
) {
    /**
     * Compile-time constants that serve only as the defaults above.
     */
    companion object {
        const val SIGNED_UP_ON = "Android"
        const val FIRST_BUNDLE_ID = "9970muCFGV"
        const val MOBILE_APP_ID = "com.cyriro.android.nursingschool"
    }

}
