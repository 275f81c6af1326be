/*
 * Converts FetchQuestionsByExamRequest to and from a JSON object with the keys compositeKey and
 * includeMatrixQuestions, delegating each value to an adapter obtained from the given Moshi.
 * fromJson collects fields into nullable locals and records in mask0 whether the defaulted
 * parameter was seen. It then builds the object either through the primary constructor or through
 * a default-arguments constructor that is found by reflection and cached in cachedConstructor.
 * toJson writes both keys in a fixed order.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cyriro.android.api.common.CompositeKey
import java.lang.reflect.Constructor

public class FetchQuestionsByExamRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchQuestionsByExamRequest>() {
  /**
   * Key order sets the indices selectName returns, 0 for compositeKey and 1 for
   * includeMatrixQuestions, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("compositeKey",
      "includeMatrixQuestions")

  private val compositeKeyAdapter: JsonAdapter<CompositeKey> =
      moshi.adapter(CompositeKey::class.java, emptySet(), "compositeKey")

  private val includeMatrixQuestionsAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "includeMatrixQuestions")

  @Volatile
  private var cachedConstructor: Constructor<FetchQuestionsByExamRequest>? = null

  public override fun fromJson(reader: JsonReader): FetchQuestionsByExamRequest {
    var compositeKey: CompositeKey? = null
    var includeMatrixQuestions: Boolean? = false
    // Bit i stands for constructor parameter i, and a set bit tells the synthetic constructor to
    // use that parameter's default; only bit 1, for includeMatrixQuestions, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          compositeKey = compositeKeyAdapter.fromJson(reader)
          if (compositeKey == null) {
            throw Util.unexpectedNull("compositeKey", "compositeKey", reader)
          }
        }
        1 -> {
          includeMatrixQuestions = includeMatrixQuestionsAdapter.fromJson(reader)
          if (includeMatrixQuestions == null) {
            throw Util.unexpectedNull("includeMatrixQuestions", "includeMatrixQuestions", reader)
          }
          // Example: -1 becomes 0xfffffffd, the exact value the check after the loop treats as the
          // key being present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was present: the primary constructor is enough.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FetchQuestionsByExamRequest(compositeKey ?: throw Util.missingProperty("compositeKey",
          "compositeKey", reader),
          includeMatrixQuestions ?: false
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<FetchQuestionsByExamRequest> = this.cachedConstructor ?:
          FetchQuestionsByExamRequest::class.java.getDeclaredConstructor(CompositeKey::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Reached when includeMatrixQuestions was absent: mask -1 makes the constructor ignore the
      // false placeholder and apply the class default, while a missing compositeKey still throws.
      return localConstructor.newInstance(
          compositeKey ?: throw Util.missingProperty("compositeKey", "compositeKey", reader),
          includeMatrixQuestions,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FetchQuestionsByExamRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("compositeKey")
    compositeKeyAdapter.toJson(writer, value_.compositeKey)
    writer.name("includeMatrixQuestions")
    includeMatrixQuestionsAdapter.toJson(writer, value_.includeMatrixQuestions)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FetchQuestionsByExamRequest)"
}
