/*
 * Every level is nullable, so reading the date means null-checking referral, options and date in
 * turn.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json

/** Per-exam message settings; referral.options.date is when the referral prompt was last shown. */
data class MessageConfig(
    @Json(name = "referral") val referral: Referral?
) {
    data class Referral(@Json(name = "options") val options: Options?)

    data class Options(@Json(name = "date") val date: ParseDate?)
}
