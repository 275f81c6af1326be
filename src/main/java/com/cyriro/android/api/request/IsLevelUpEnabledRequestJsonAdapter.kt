/*
 * Moshi adapter for IsLevelUpEnabledRequest in which both keys are optional. One String adapter
 * serves both fields. fromJson reads keys in any order, keeps the last value if a key repeats,
 * skips unknown keys, and never throws for an absent or null field. toJson always writes both
 * names and passes nulls through to the String adapter.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IsLevelUpEnabledRequestJsonAdapter(moshi: Moshi) :
JsonAdapter<IsLevelUpEnabledRequest>() {
    private val options: Options = Options.of("examGuid", "bundleId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "examGuid")

    override fun fromJson(reader: JsonReader): IsLevelUpEnabledRequest {
        reader.beginObject()
        var examGuid: String? = null
        var bundleId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // No null check, so a JSON null and a missing key both leave the field null.
                0 -> examGuid = this.stringAdapter.fromJson(reader)
                1 -> bundleId = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IsLevelUpEnabledRequest(
                examGuid = examGuid,
                bundleId = bundleId
        )
    }

    override fun toJson(writer: JsonWriter, value: IsLevelUpEnabledRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("examGuid")
        this.stringAdapter.toJson(writer, value.examGuid)
        writer.name("bundleId")
        this.stringAdapter.toJson(writer, value.bundleId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IsLevelUpEnabledRequest)"
}
