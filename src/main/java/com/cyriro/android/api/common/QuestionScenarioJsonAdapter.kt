/*
 * Reads and writes QuestionScenario as a JSON object, matching keys by index against a four-entry
 * options table and delegating each value to an adapter built from Moshi. Unknown keys are
 * skipped. Explicit nulls are rejected for the three non-null properties, and missing ones fail
 * after the object closes; only incrementedId may be null or absent. The property sharePassage
 * travels under the JSON key sharedPassage in both directions.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class QuestionScenarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionScenario>() {

    private val options = JsonReader.Options.of(
        "examMetadata",
        "incrementedId",
        "questions",
        "sharedPassage"
    )

    private val examMetadataAdapter: JsonAdapter<ParsePointer> =
        moshi.adapter(ParsePointer::class.java, emptySet(), "examMetadata")
    /**
     * Looked up with the boxed Integer type, so a JSON null can come back as null instead of
     * failing as a primitive int would.
     */
    private val incrementedIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "incrementedId")
    private val questionsAdapter = moshi.adapter<List<ScenarioQuestionReference>>(
        Types.newParameterizedType(List::class.java, ScenarioQuestionReference::class.java),
        emptySet(),
        "questions"
    )
    private val sharedPassageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sharePassage")

    override fun fromJson(reader: JsonReader): QuestionScenario {
        reader.beginObject()

        var examMetadata: ParsePointer? = null
        var incrementedId: Int? = null
        var questions: List<ScenarioQuestionReference>? = null
        var sharedPassage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> examMetadata = examMetadataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("examMetadata", "examMetadata", reader)
                // No null check here: an explicit null and an absent key both leave incrementedId
                // null.
                1 -> incrementedId = incrementedIdAdapter.fromJson(reader)
                2 -> questions = questionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questions", "questions", reader)
                // Errors name the property sharePassage first and the JSON key sharedPassage
                // second.
                3 -> sharedPassage = sharedPassageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sharePassage", "sharedPassage", reader)
            }
        }
        reader.endObject()

        // No parameter here is defaulted, so the primary constructor is always used, with no mask
        // or reflection.
        return QuestionScenario(
            examMetadata = examMetadata ?: throw Util.missingProperty("examMetadata", "examMetadata", reader),
            incrementedId = incrementedId,
            questions = questions ?: throw Util.missingProperty("questions", "questions", reader),
            sharePassage = sharedPassage ?: throw Util.missingProperty("sharePassage", "sharedPassage", reader)
        )
    }

    /**
     * Writes the four keys in options order. Writing sharePassage under sharedPassage keeps the
     * output readable by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: QuestionScenario?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("examMetadata")
        examMetadataAdapter.toJson(writer, value.examMetadata)
        writer.name("incrementedId")
        incrementedIdAdapter.toJson(writer, value.incrementedId)
        writer.name("questions")
        questionsAdapter.toJson(writer, value.questions)
        writer.name("sharedPassage")
        sharedPassageAdapter.toJson(writer, value.sharePassage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionScenario)"
}
