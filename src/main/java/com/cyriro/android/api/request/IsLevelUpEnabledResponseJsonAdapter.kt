/*
 * Moshi adapter that reads and writes IsLevelUpEnabledResponse as a JSON object with a single
 * Boolean key, result. fromJson holds result as a nullable Boolean so it can tell an unseen key
 * from false. If the key never appeared it throws missingProperty, and a JSON null for it throws
 * unexpectedNull at once. Other keys are skipped.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class IsLevelUpEnabledResponseJsonAdapter(moshi: Moshi) :
JsonAdapter<IsLevelUpEnabledResponse>() {
    private val options: Options = Options.of("result")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): IsLevelUpEnabledResponse {
        reader.beginObject()
        // Null means not yet seen, not false.
        var result: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> result = this.booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"enabled":true} skips enabled, leaves result null, and fails here with
        // missingProperty.
        return IsLevelUpEnabledResponse(
                result = result ?:
                        throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IsLevelUpEnabledResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.booleanAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IsLevelUpEnabledResponse)"
}
