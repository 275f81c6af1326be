/*
 * Moshi adapter for LoginWithPasswordRequest that maps the email property to the JSON key username
 * and password to password. fromJson matches keys by index. It throws unexpectedNull on a JSON
 * null and, after the object closes, missingProperty if either field is absent. Unknown keys are
 * skipped. toJson writes username, then password.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LoginWithPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithPasswordRequest>() {
    /**
     * A body keyed email instead of username falls to the -1 branch and is skipped, then fails as
     * missing username.
     */
    private val options: Options = Options.of("username", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): LoginWithPasswordRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The first argument is the property name and the second is the JSON key, so
                // errors show both email and username.
                0 -> email = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("email", "username", reader)
                1 -> password = this.stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("password", "password", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginWithPasswordRequest(
                email = email ?:
                        throw missingProperty("email", "username", reader),
                password = password ?:
                        throw missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginWithPasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginWithPasswordRequest)"
}
