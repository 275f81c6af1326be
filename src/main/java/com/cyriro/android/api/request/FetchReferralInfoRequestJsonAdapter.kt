/*
 * Converts FetchReferralInfoRequest to and from a JSON object holding one required bundleId
 * string. Unknown keys are skipped, and there is no default-arguments path because the class has
 * no defaulted parameters.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FetchReferralInfoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchReferralInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bundleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bundleId")

  public override fun fromJson(reader: JsonReader): FetchReferralInfoRequest {
    var bundleId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bundleId = stringAdapter.fromJson(reader)
          // A JSON null throws here, while an absent key is caught by missingProperty after the
          // loop.
          if (bundleId == null) {
            throw Util.unexpectedNull("bundleId", "bundleId", reader)
          }
        }
      }
    }
    reader.endObject()
    return FetchReferralInfoRequest(bundleId ?: throw Util.missingProperty("bundleId", "bundleId",
        reader))
  }

  public override fun toJson(writer: JsonWriter, value_: FetchReferralInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bundleId")
    stringAdapter.toJson(writer, value_.bundleId)
    writer.endObject()
  }

  /**
   * The capacity 46 equals the length of the finished string: 21 characters for
   * GeneratedJsonAdapter( plus the 24-character class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("FetchReferralInfoRequest").append(')')
  }
}
