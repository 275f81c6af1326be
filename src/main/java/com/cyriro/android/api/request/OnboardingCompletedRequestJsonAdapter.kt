/*
 * Reads and writes OnboardingCompletedRequest JSON by hand with Moshi's streaming reader and
 * writer. fromJson walks the object once, matches each key against options by index and skips
 * unknown keys. onboardingResult and firstExamGuid are required, while the other three fall back
 * to the class's constants. toJson always writes all five keys in a fixed order, and a single
 * String adapter serves every field.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class OnboardingCompletedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingCompletedRequest>() {
    /**
     * A name's position here is the index selectName returns below, so reordering this list means
     * renumbering the when branches.
     */
    private val options: Options = Options.of("onboardingResult", "firstExamGuid", "firstBundleId",
            "signedUpOn", "mobileAppId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "onboardingResult")

    override fun fromJson(reader: JsonReader): OnboardingCompletedRequest {
        reader.beginObject()
        var onboardingResult: String? = null
        var firstExamGuid: String? = null
        // The last three start at the class's defaults, so an absent key keeps them.
        var firstBundleId: String = OnboardingCompletedRequest.FIRST_BUNDLE_ID
        var signedUpOn: String = OnboardingCompletedRequest.SIGNED_UP_ON
        var mobileAppId: String = OnboardingCompletedRequest.MOBILE_APP_ID
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key present with a JSON null throws for every field, even one with a default:
                // {"firstBundleId":null} throws rather than keeping the constant.
                0 -> onboardingResult = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("onboardingResult", "onboardingResult", reader)
                1 -> firstExamGuid = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("firstExamGuid", "firstExamGuid", reader)
                2 -> firstBundleId = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("firstBundleId", "firstBundleId", reader)
                3 -> signedUpOn = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("signedUpOn", "signedUpOn", reader)
                4 -> mobileAppId = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("mobileAppId", "mobileAppId", reader)
                -1 -> {
                    // selectName consumes nothing when no option matches, so both the unknown name
                    // and its value have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read:
        // {"onboardingResult":"done"} reads to the end and then throws missingProperty for
        // firstExamGuid.
        return OnboardingCompletedRequest(
                onboardingResult = onboardingResult ?:
                        throw missingProperty("onboardingResult", "onboardingResult", reader),
                firstExamGuid = firstExamGuid ?:
                        throw missingProperty("firstExamGuid", "firstExamGuid", reader),
                firstBundleId = firstBundleId,
                signedUpOn = signedUpOn,
                mobileAppId = mobileAppId
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingCompletedRequest?) {
        // Accepts only non-null values; a nullable field must use this adapter's nullSafe() form.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboardingResult")
        this.stringAdapter.toJson(writer, value.onboardingResult)
        writer.name("firstExamGuid")
        this.stringAdapter.toJson(writer, value.firstExamGuid)
        writer.name("firstBundleId")
        this.stringAdapter.toJson(writer, value.firstBundleId)
        writer.name("signedUpOn")
        this.stringAdapter.toJson(writer, value.signedUpOn)
        writer.name("mobileAppId")
        this.stringAdapter.toJson(writer, value.mobileAppId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnboardingCompletedRequest)"
}
