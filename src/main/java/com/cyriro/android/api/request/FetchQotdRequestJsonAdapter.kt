/*
 * Converts FetchQotdRequest to and from JSON with five keys, using one adapter each for String,
 * Long, Int and Boolean. fromJson reads the keys in any order and records in mask0 which of the
 * two defaulted properties, count and includeMatrixQuestions, it saw. It calls the plain
 * constructor only when both were present. Otherwise it uses a default-arguments constructor found
 * by reflection once and cached in constructorRef. toJson writes all five keys.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FetchQotdRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchQotdRequest>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("examGuid", "version",
            "daysSinceEpoch", "count", "includeMatrixQuestions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "examGuid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "daysSinceEpoch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "includeMatrixQuestions")

    @Volatile
    private var constructorRef: Constructor<FetchQotdRequest>? = null

    override fun fromJson(reader: JsonReader): FetchQotdRequest {
        var examGuid: String? = null
        var version: String? = null
        var daysSinceEpoch: Long? = null
        // The 0 here and the false below are placeholders: when their key is absent, the matching
        // mask bit stays set and the default-arguments constructor puts 10 or true in their place.
        var count: Int = 0
        var includeMatrixQuestions: Boolean = false
        // Bit 3 is count and bit 4 is includeMatrixQuestions, matching their constructor
        // positions; the three required properties never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    examGuid = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("examGuid", "examGuid", reader)
                }
                1 -> {
                    version = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("version", "version", reader)
                }
                2 -> {
                    // A JSON null for any property fails here; a missing required key is reported
                    // only after the loop.
                    daysSinceEpoch = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("daysSinceEpoch", "daysSinceEpoch", reader)
                }
                3 -> {
                    count = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("count", "count", reader)
                    // -1 and 0xfffffff7 gives 0xfffffff7; reading includeMatrixQuestions as well
                    // then gives 0xffffffe7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    includeMatrixQuestions = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeMatrixQuestions",
                                    "includeMatrixQuestions", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 means that property was absent and its default must be used
        return if (mask0 == 0xffffffe7.toInt()) {
            // Reached only when both count and includeMatrixQuestions were read, in either order.
            FetchQotdRequest(
                    examGuid = examGuid ?: throw Util.missingProperty("examGuid", "examGuid",
                            reader),
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    daysSinceEpoch = daysSinceEpoch ?: throw Util.missingProperty("daysSinceEpoch",
                            "daysSinceEpoch", reader),
                    count = count,
                    includeMatrixQuestions = includeMatrixQuestions
            )
        } else {
            // Parameters are the five properties, the Int mask and the default-argument marker
            // type.
            val localConstructor = constructorRef ?:
                    FetchQotdRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it }
            // If only count was read, mask0 is 0xfffffff7: bit 4 is still set, so
            // includeMatrixQuestions becomes true while count keeps the parsed value; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                    examGuid ?: throw Util.missingProperty("examGuid", "examGuid", reader),
                    version ?: throw Util.missingProperty("version", "version", reader),
                    daysSinceEpoch ?: throw Util.missingProperty("daysSinceEpoch", "daysSinceEpoch",
                            reader),
                    count,
                    includeMatrixQuestions,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FetchQotdRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, so defaults are sent explicitly.
        writer.beginObject()
        writer.name("examGuid")
        stringAdapter.toJson(writer, value_.examGuid)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("daysSinceEpoch")
        longAdapter.toJson(writer, value_.daysSinceEpoch)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("includeMatrixQuestions")
        booleanAdapter.toJson(writer, value_.includeMatrixQuestions)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("FetchQotdRequest").append(')') }
}
