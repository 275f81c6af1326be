/*
 * Moshi adapter for LoginWithCodeRequest that shares one String adapter between both required
 * fields. fromJson reads the object's keys in any order and rejects a JSON null for either field
 * immediately. It skips unknown keys and, once the object is closed, throws if email or code never
 * appeared. toJson writes email first, then code.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LoginWithCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithCodeRequest>() {
    private val options: Options = Options.of("email", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): LoginWithCodeRequest {
        reader.beginObject()
        var email: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> email = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("email", "email", reader)
                1 -> code = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("code", "code", reader)
                -1 -> {
                    // Keys other than email and code are dropped together with their values rather
                    // than causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginWithCodeRequest(
                email = email ?:
                        throw missingProperty("email", "email", reader),
                code = code ?:
                        throw missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginWithCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginWithCodeRequest)"
}
