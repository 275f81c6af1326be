/*
 * Moshi adapter that converts FetchUserDataRequest to and from a JSON object. fromJson walks the
 * object's keys once. It matches each key against options by index and hands each value to the
 * String, LocalDateTime or Boolean adapter obtained from moshi. After the object closes it builds
 * the request, and it throws if examGuid or version never appeared. toJson writes all four keys in
 * a fixed order and passes lastFetchedAt to its adapter even when it is null.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.time.LocalDateTime

class FetchUserDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FetchUserDataRequest>() {
    /**
     * Index order must match the when branches in fromJson: 0 examGuid, 1 version, 2
     * lastFetchedAt, 3 includeQuestionMetrics.
     */
    private val options: Options = Options.of("examGuid", "version", "lastFetchedAt",
            "includeQuestionMetrics")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "examGuid")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "lastFetchedAt")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
            "includeQuestionMetrics")

    override fun fromJson(reader: JsonReader): FetchUserDataRequest {
        reader.beginObject()
        var examGuid: String? = null
        var examVersion: String? = null
        var lastFetchedAt: LocalDateTime? = null
        // Starts at true, so a body without includeQuestionMetrics gets the same default as the
        // data class.
        var includeQuestionMetrics: Boolean = true
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> examGuid = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("examGuid", "examGuid", reader)
                // The JSON key is version, but errors name the Kotlin property examVersion.
                1 -> examVersion = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("examVersion", "version", reader)
                // No null check here: whatever the adapter returns, including null, is stored as
                // is.
                2 -> lastFetchedAt = this.localDateTimeAdapter.fromJson(reader)
                3 -> includeQuestionMetrics = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("includeQuestionMetrics",
                "includeQuestionMetrics", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read, so {"examGuid":"a"}
        // fails here with missingProperty for version.
        return FetchUserDataRequest(
                examGuid = examGuid ?:
                        throw missingProperty("examGuid", "examGuid", reader),
                examVersion = examVersion ?:
                        throw missingProperty("examVersion", "version", reader),
                lastFetchedAt = lastFetchedAt,
                includeQuestionMetrics = includeQuestionMetrics
        )
    }

    override fun toJson(writer: JsonWriter, value: FetchUserDataRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("examGuid")
        this.stringAdapter.toJson(writer, value.examGuid)
        writer.name("version")
        this.stringAdapter.toJson(writer, value.examVersion)
        writer.name("lastFetchedAt")
        this.localDateTimeAdapter.toJson(writer, value.lastFetchedAt)
        writer.name("includeQuestionMetrics")
        this.booleanAdapter.toJson(writer, value.includeQuestionMetrics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FetchUserDataRequest)"
}
