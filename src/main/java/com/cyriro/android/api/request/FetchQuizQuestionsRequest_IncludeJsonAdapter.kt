/*
 * Converts FetchQuizQuestionsRequest.Include to and from a JSON object of four optional Boolean
 * flags. One nullable Boolean adapter serves all four keys, so JSON null is accepted for each.
 * fromJson records in mask0 which keys appeared and picks the primary constructor when all four
 * did, otherwise a cached default-arguments constructor. toJson writes all four keys.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FetchQuizQuestionsRequest_IncludeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchQuizQuestionsRequest.Include>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new", "answered", "flagged",
      "incorrect")

  /**
   * Uses the boxed Boolean type so a value may be null; this one instance covers new, answered,
   * flagged and incorrect.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "new")

  @Volatile
  private var cachedConstructor: Constructor<FetchQuizQuestionsRequest.Include>? = null

  public override fun fromJson(reader: JsonReader): FetchQuizQuestionsRequest.Include {
    var includeNew: Boolean? = null
    var includeAnswered: Boolean? = null
    var includeFlagged: Boolean? = null
    var includeIncorrect: Boolean? = null
    // Bits 0 to 3 map to new, answered, flagged and incorrect in parameter order; each read clears
    // its bit, so all four present gives 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          includeNew = booleanAdapter.fromJson(reader)
          // Cleared regardless of the value read, so a JSON null counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          includeAnswered = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          includeFlagged = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          includeIncorrect = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was present: the primary constructor is enough.
    if (mask0 == 0xfffffff0.toInt()) {
      return FetchQuizQuestionsRequest.Include(
          new = includeNew,
          answered = includeAnswered,
          flagged = includeFlagged,
          incorrect = includeIncorrect,
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<FetchQuizQuestionsRequest.Include> = this.cachedConstructor
          ?: FetchQuizQuestionsRequest.Include::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Example: {"flagged": true} clears only bit 2, leaving 0xfffffffb. The constructor then
      // substitutes the null defaults for new, answered and incorrect, matching the nulls already
      // held in those locals.
      return localConstructor.newInstance(
          includeNew,
          includeAnswered,
          includeFlagged,
          includeIncorrect,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FetchQuizQuestionsRequest.Include?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new")
    booleanAdapter.toJson(writer, value_.new)
    writer.name("answered")
    booleanAdapter.toJson(writer, value_.answered)
    writer.name("flagged")
    booleanAdapter.toJson(writer, value_.flagged)
    writer.name("incorrect")
    booleanAdapter.toJson(writer, value_.incorrect)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FetchQuizQuestionsRequest.Include)"
}
