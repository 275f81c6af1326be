/*
 * Converts FetchQuizQuestionsRequest to and from JSON. fromJson reads keys into nullable locals,
 * failing on nulls for required fields, and records in mask0 whether the two defaulted parameters,
 * include and includeMatrixQuestions, appeared. When both did, the primary constructor is called
 * directly. Otherwise a default-arguments constructor, found by reflection and cached in
 * cachedConstructor, fills the absent ones with the data class defaults, null and true. toJson
 * always writes all six keys in declaration order.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FetchQuizQuestionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchQuizQuestionsRequest>() {
  /**
   * Order defines the indices selectName returns, 0 for examGuid through 5 for
   * includeMatrixQuestions, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("examGuid", "majorVersion",
      "questionCount", "subjectIds", "include", "includeMatrixQuestions")

  /**
   * Serves both String fields, examGuid and majorVersion.
   */
  private val examGuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "examGuid")

  private val questionCountAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "questionCount")

  private val subjectIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subjectIds")

  /**
   * Typed nullable because include may be absent or JSON null; fromJson does no null check on its
   * result.
   */
  private val includeAdapter: JsonAdapter<FetchQuizQuestionsRequest.Include?> =
      moshi.adapter(FetchQuizQuestionsRequest.Include::class.java, emptySet(), "include")

  private val includeMatrixQuestionsAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "includeMatrixQuestions")

  @Volatile
  private var cachedConstructor: Constructor<FetchQuizQuestionsRequest>? = null

  public override fun fromJson(reader: JsonReader): FetchQuizQuestionsRequest {
    var examGuid: String? = null
    var majorVersion: String? = null
    var questionCount: Int? = null
    var subjectIds: List<String>? = null
    var include: FetchQuizQuestionsRequest.Include? = null
    var includeMatrixQuestions: Boolean? = false
    // Bit i stands for constructor parameter i: bit 4 (0x10) is include and bit 5 (0x20) is
    // includeMatrixQuestions. A set bit tells the synthetic constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          examGuid = examGuidAdapter.fromJson(reader)
          if (examGuid == null) {
            throw Util.unexpectedNull("examGuid", "examGuid", reader)
          }
        }
        1 -> {
          majorVersion = examGuidAdapter.fromJson(reader)
          if (majorVersion == null) {
            throw Util.unexpectedNull("majorVersion", "majorVersion", reader)
          }
        }
        2 -> {
          questionCount = questionCountAdapter.fromJson(reader)
          if (questionCount == null) {
            throw Util.unexpectedNull("questionCount", "questionCount", reader)
          }
        }
        3 -> {
          subjectIds = subjectIdsAdapter.fromJson(reader)
          if (subjectIds == null) {
            throw Util.unexpectedNull("subjectIds", "subjectIds", reader)
          }
        }
        4 -> {
          include = includeAdapter.fromJson(reader)
          // Clears bit 4 even when the value read is JSON null, so an explicit null counts as
          // present.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          includeMatrixQuestions = includeMatrixQuestionsAdapter.fromJson(reader)
          if (includeMatrixQuestions == null) {
            throw Util.unexpectedNull("includeMatrixQuestions", "includeMatrixQuestions", reader)
          }
          // Clears bit 5; once both keys have been read the mask is 0xffffffcf.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was present: the primary constructor is enough.
    if (mask0 == 0xffffffcf.toInt()) {
      // Any required field still null here was never in the JSON, and missingProperty throws
      // naming that key.
      @Suppress("UNCHECKED_CAST")
      return FetchQuizQuestionsRequest(examGuid ?: throw Util.missingProperty("examGuid", "examGuid",
          reader), majorVersion ?: throw Util.missingProperty("majorVersion", "majorVersion",
          reader),
          questionCount ?: throw Util.missingProperty("questionCount", "questionCount", reader),
          subjectIds ?: throw Util.missingProperty("subjectIds", "subjectIds", reader),
          include,
          includeMatrixQuestions ?: false
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<FetchQuizQuestionsRequest> = this.cachedConstructor ?:
          FetchQuizQuestionsRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, List::class.java,
          FetchQuizQuestionsRequest.Include::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Example: with include present and includeMatrixQuestions absent the mask is 0xffffffef, so
      // bit 5 is still set and the default true replaces the false placeholder passed below.
      return localConstructor.newInstance(
          examGuid ?: throw Util.missingProperty("examGuid", "examGuid", reader),
          majorVersion ?: throw Util.missingProperty("majorVersion", "majorVersion", reader),
          questionCount ?: throw Util.missingProperty("questionCount", "questionCount", reader),
          subjectIds ?: throw Util.missingProperty("subjectIds", "subjectIds", reader),
          include,
          includeMatrixQuestions,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FetchQuizQuestionsRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("examGuid")
    examGuidAdapter.toJson(writer, value_.examGuid)
    writer.name("majorVersion")
    examGuidAdapter.toJson(writer, value_.majorVersion)
    writer.name("questionCount")
    questionCountAdapter.toJson(writer, value_.questionCount)
    writer.name("subjectIds")
    subjectIdsAdapter.toJson(writer, value_.subjectIds)
    writer.name("include")
    // The include key is written even when the value is null, leaving null handling to
    // includeAdapter and the writer.
    includeAdapter.toJson(writer, value_.include)
    writer.name("includeMatrixQuestions")
    includeMatrixQuestionsAdapter.toJson(writer, value_.includeMatrixQuestions)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FetchQuizQuestionsRequest)"
}
