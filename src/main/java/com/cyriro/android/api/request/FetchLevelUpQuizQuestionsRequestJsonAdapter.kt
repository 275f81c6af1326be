/*
 * Converts FetchLevelUpQuizQuestionsRequest to and from a JSON object with five keys, using
 * String, Int and Boolean adapters taken once from the Moshi instance. fromJson gathers each value
 * into a local and tracks in mask0 whether includeMatrixQuestions was seen. It then builds the
 * object either through the plain constructor or through a default-arguments constructor found by
 * reflection and cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FetchLevelUpQuizQuestionsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchLevelUpQuizQuestionsRequest>() {
    /**
     * The index that selectName returns is a position in this list, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("examGuid", "majorVersion",
            "level", "subjectId", "includeMatrixQuestions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "examGuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "level")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "includeMatrixQuestions")

    /**
     * Looked up on first use and reused after that; if two threads race, each finds the same
     * constructor and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<FetchLevelUpQuizQuestionsRequest>? = null

    override fun fromJson(reader: JsonReader): FetchLevelUpQuizQuestionsRequest {
        var examGuid: String? = null
        var majorVersion: String? = null
        var level: Int? = null
        var subjectId: String? = null
        // This false is never used as a value when the key is absent: bit 4 then stays set, and
        // the default-arguments constructor substitutes that parameter's default.
        var includeMatrixQuestions: Boolean = false
        // Bit n stands for constructor parameter n counted from 0, so only bit 4, for
        // includeMatrixQuestions, is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, while a missing key is caught only
                    // after the loop; a repeated key keeps its last value.
                    examGuid = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("examGuid", "examGuid", reader)
                }
                1 -> {
                    majorVersion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("majorVersion", "majorVersion", reader)
                }
                2 -> {
                    level = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("level", "level", reader)
                }
                3 -> {
                    subjectId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subjectId", "subjectId", reader)
                }
                4 -> {
                    includeMatrixQuestions = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeMatrixQuestions",
                                    "includeMatrixQuestions", reader)
                    // Starting from -1, this leaves 0xffffffef, which is exactly the value tested
                    // after the loop.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 means that property was absent and its default must be used
        return if (mask0 == 0xffffffef.toInt()) {
            // Taken only when includeMatrixQuestions was read; the other four are still required
            // and fail through missingProperty if absent.
            FetchLevelUpQuizQuestionsRequest(
                    examGuid = examGuid ?: throw Util.missingProperty("examGuid", "examGuid",
                            reader),
                    majorVersion = majorVersion ?: throw Util.missingProperty("majorVersion",
                            "majorVersion", reader),
                    level = level ?: throw Util.missingProperty("level", "level", reader),
                    subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subjectId",
                            reader),
                    includeMatrixQuestions = includeMatrixQuestions
            )
        } else {
            // The parameter list is the five properties, then the Int mask and the marker type
            // Kotlin adds for default arguments.
            val localConstructor = constructorRef ?:
                    FetchLevelUpQuizQuestionsRequest::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // With mask0 still -1, includeMatrixQuestions is treated as defaulted; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                    examGuid ?: throw Util.missingProperty("examGuid", "examGuid", reader),
                    majorVersion ?: throw Util.missingProperty("majorVersion", "majorVersion",
                            reader),
                    level ?: throw Util.missingProperty("level", "level", reader),
                    subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader),
                    includeMatrixQuestions,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, even one equal to its default, so the output always carries all five
     * keys.
     */
    override fun toJson(writer: JsonWriter, value_: FetchLevelUpQuizQuestionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("examGuid")
        stringAdapter.toJson(writer, value_.examGuid)
        writer.name("majorVersion")
        stringAdapter.toJson(writer, value_.majorVersion)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("subjectId")
        stringAdapter.toJson(writer, value_.subjectId)
        writer.name("includeMatrixQuestions")
        booleanAdapter.toJson(writer, value_.includeMatrixQuestions)
        writer.endObject()
    }

    /**
     * 54 is the exact length: 21 characters of prefix, 32 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("FetchLevelUpQuizQuestionsRequest").append(')') }
}
