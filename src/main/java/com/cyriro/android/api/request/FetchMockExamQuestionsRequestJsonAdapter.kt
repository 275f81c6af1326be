/*
 * Reads and writes FetchMockExamQuestionsRequest as a JSON object with mockExamId and
 * includeMatrixQuestions. fromJson requires mockExamId. It uses the plain constructor when the
 * flag was present, and otherwise a cached, reflected default-arguments constructor, so the data
 * class default of true applies. toJson always writes both keys.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FetchMockExamQuestionsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchMockExamQuestionsRequest>() {
    /**
     * This order sets the indexes 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mockExamId",
            "includeMatrixQuestions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mockExamId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "includeMatrixQuestions")

    /**
     * Filled on the first parse that lacks includeMatrixQuestions and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<FetchMockExamQuestionsRequest>? = null

    override fun fromJson(reader: JsonReader): FetchMockExamQuestionsRequest {
        var mockExamId: String? = null
        var includeMatrixQuestions: Boolean = false
        // Bit 1 tracks includeMatrixQuestions, the second constructor parameter, and is cleared
        // only when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped.
                    reader.skipValue()
                }
                0 -> {
                    mockExamId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mockExamId", "mockExamId", reader)
                }
                1 -> {
                    includeMatrixQuestions = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeMatrixQuestions",
                                    "includeMatrixQuestions", reader)
                    // -1 with bit 1 cleared is 0xfffffffd, so input carrying the flag takes the
                    // direct constructor with the parsed value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 means that property was absent and its default must be used
        return if (mask0 == 0xfffffffd.toInt()) {
            FetchMockExamQuestionsRequest(
                    mockExamId = mockExamId ?: throw Util.missingProperty("mockExamId",
                            "mockExamId", reader),
                    includeMatrixQuestions = includeMatrixQuestions
            )
        } else {
            val localConstructor = constructorRef ?:
                    FetchMockExamQuestionsRequest::class.java.getDeclaredConstructor(
                            String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For input holding only mockExamId, mask0 is still -1, so the false argument is
            // ignored and the result has includeMatrixQuestions true; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                    mockExamId ?: throw Util.missingProperty("mockExamId", "mockExamId", reader),
                    includeMatrixQuestions,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FetchMockExamQuestionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, including a flag that equals its default.
        writer.beginObject()
        writer.name("mockExamId")
        stringAdapter.toJson(writer, value_.mockExamId)
        writer.name("includeMatrixQuestions")
        booleanAdapter.toJson(writer, value_.includeMatrixQuestions)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("FetchMockExamQuestionsRequest").append(')') }
}
