/*
 * Reads and writes Question objects as JSON objects through Moshi, handing each property to a
 * delegate adapter built once in the constructor. fromJson matches each key against a fixed
 * options table by index and stores the value in a local. It rejects explicit nulls for non-null
 * properties at once, and it rejects missing required properties only after the object closes. A
 * bitmask records whether passageLabel was present, and that decides between the primary
 * constructor and a synthetic constructor, found by reflection, that fills in defaults. toJson
 * writes every property back in the same order as the options table.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.LocalDateTime

import app.quiz.model.QuestionType

/**
 * Instances keep no per-call state except the cached constructor, so one adapter can serve many
 * reads. The Moshi passed in is used only by the property initializers, to look up the delegate
 * adapters.
 */
internal class QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Question>() {

    /**
     * Positions in this list are the indices selectName returns, so the branches in fromJson must
     * use the same numbers; inserting a key here shifts every later branch. Keys not in the list
     * yield -1.
     */
    private val options = JsonReader.Options.of(
        "serial",
        "type",
        "prompt",
        "subject",
        "choices",
        "passage",
        "passageImage",
        "explanation",
        "explanationImage",
        "references",
        "isFree",
        "isMockQuestion",
        "isArchived",
        "compositeKey",
        "date",
        "questionScenario",
        "matrixLabels",
        "matrixChoiceLayout",
        "passageLabel",
    )

    /**
     * One String adapter serves serial, prompt and explanation; the field name given here is only
     * the first of those properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serial")
    private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(QuestionType::class.java, emptySet(), "type")
    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(Subject::class.java, emptySet(), "subject")
    private val choicesAdapter = moshi.adapter<List<Choice>>(
        Types.newParameterizedType(List::class.java, Choice::class.java),
        emptySet(),
        "choices"
    )
    /**
     * Typed as nullable and shared by passage and passageLabel, so a JSON null for either is kept
     * as null rather than rejected.
     */
    private val passageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "passage")
    /**
     * Shared by passageImage and explanationImage, both of which may be null.
     */
    private val imageAdapter: JsonAdapter<ExamQuestionImage?> =
        moshi.adapter(ExamQuestionImage::class.java, emptySet(), "passageImage")
    private val referencesAdapter = moshi.adapter<List<String?>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "references"
    )
    /**
     * Looked up with the primitive boolean type and shared by isFree, isMockQuestion and
     * isArchived; a null result for any of them is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFree")
    private val compositeKeyAdapter: JsonAdapter<CompositeKey> =
        moshi.adapter(CompositeKey::class.java, emptySet(), "compositeKey")
    private val dateAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "date")
    private val questionScenarioAdapter: JsonAdapter<QuestionScenario?> =
        moshi.adapter(QuestionScenario::class.java, emptySet(), "questionScenario")
    private val matrixLabelsAdapter: JsonAdapter<MatrixLabels?> =
        moshi.adapter(MatrixLabels::class.java, emptySet(), "matrixLabels")
    /**
     * Builds the nested parameterized type List<List<String>> inner list first, for a two-level
     * list of strings.
     */
    private val matrixChoiceLayoutAdapter = moshi.adapter<List<List<String>>>(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(),
        "matrixChoiceLayout"
    )

    /**
     * Holds the synthetic constructor found on the first read that needs defaults, then reuses it.
     * The field is volatile so a stored reference is seen by other threads. Two threads racing on
     * the first lookup may both search and both store, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Question>? = null

    /**
     * Throws through Util.unexpectedNull when a non-null property holds JSON null, and through
     * Util.missingProperty when a required property never appears. Nullable properties that are
     * absent stay null.
     */
    override fun fromJson(reader: JsonReader): Question {
        reader.beginObject()

        var serial: String? = null
        var type: QuestionType? = null
        var prompt: String? = null
        var subject: Subject? = null
        var choices: List<Choice>? = null
        var passage: String? = null
        var passageImage: ExamQuestionImage? = null
        var explanation: String? = null
        var explanationImage: ExamQuestionImage? = null
        var references: List<String?>? = null
        var isFree: Boolean? = null
        var isMockQuestion: Boolean? = null
        var isArchived: Boolean? = null
        var compositeKey: CompositeKey? = null
        var date: LocalDateTime? = null
        var questionScenario: QuestionScenario? = null
        var matrixLabels: MatrixLabels? = null
        var matrixChoiceLayout: List<List<String>>? = null
        var passageLabel: String? = null
        // A set bit means the parameter takes its default value
        var mask = -1

        // Starting the mask at -1 sets all 32 bits; the loop clears only bit 18, the position of
        // passageLabel among the constructor parameters. Keys may arrive in any order, and a
        // repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // aligned with the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required property: an explicit null fails at once with the JSON path, before the
                // rest of the object is read.
                0 -> serial = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serial", "serial", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> prompt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                3 -> subject = subjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subject", "subject", reader)
                4 -> choices = choicesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("choices", "choices", reader)
                // Nullable: a JSON null leaves passage null without error, the same as an absent
                // key.
                5 -> passage = passageAdapter.fromJson(reader)
                6 -> passageImage = imageAdapter.fromJson(reader)
                7 -> explanation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("explanation", "explanation", reader)
                8 -> explanationImage = imageAdapter.fromJson(reader)
                9 -> references = referencesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("references", "references", reader)
                10 -> isFree = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isFree", "isFree", reader)
                11 -> isMockQuestion = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMockQuestion", "isMockQuestion", reader)
                12 -> isArchived = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isArchived", "isArchived", reader)
                13 -> compositeKey = compositeKeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("compositeKey", "compositeKey", reader)
                // date, questionScenario, matrixLabels and matrixChoiceLayout accept null and are
                // not tracked in the mask, so an absent key passes null to either constructor
                // explicitly.
                14 -> date = dateAdapter.fromJson(reader)
                15 -> questionScenario = questionScenarioAdapter.fromJson(reader)
                16 -> matrixLabels = matrixLabelsAdapter.fromJson(reader)
                17 -> matrixChoiceLayout = matrixChoiceLayoutAdapter.fromJson(reader)
                18 -> {
                    passageLabel = passageAdapter.fromJson(reader)
                    // 0xfffbffff is all ones except bit 18 (1 shl 18 = 0x40000). It marks
                    // passageLabel as supplied even when its value is JSON null, so an explicit
                    // null stays null instead of taking the default.
                    mask = mask and 0xfffbffff.toInt()
                }
            }
        }
        // Required properties are checked only after the object closes, so a missing one is
        // reported even if it would have been the last key.
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used
        return if (mask == 0xfffbffff.toInt()) {
            // Example: an object containing passageLabel gives mask 0xfffbffff, so this branch
            // runs. Each required local is unwrapped again here because the compiler cannot know
            // that the loop set it.
            Question(
                serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
                choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
                passage = passage,
                passageImage = passageImage,
                explanation = explanation ?: throw Util.missingProperty("explanation", "explanation", reader),
                explanationImage = explanationImage,
                references = references ?: throw Util.missingProperty("references", "references", reader),
                isFree = isFree ?: throw Util.missingProperty("isFree", "isFree", reader),
                isMockQuestion = isMockQuestion ?: throw Util.missingProperty(
                    "isMockQuestion", "isMockQuestion", reader
                ),
                isArchived = isArchived ?: throw Util.missingProperty("isArchived", "isArchived", reader),
                compositeKey = compositeKey ?: throw Util.missingProperty("compositeKey", "compositeKey", reader),
                date = date,
                questionScenario = questionScenario,
                matrixLabels = matrixLabels,
                matrixChoiceLayout = matrixChoiceLayout,
                passageLabel = passageLabel
            )
        } else {
            // Synthetic constructor that applies defaults according to the mask
            val localConstructorRef = constructorRef
                ?: Question::class.java.getDeclaredConstructor(
                    String::class.java,
                    QuestionType::class.java,
                    String::class.java,
                    Subject::class.java,
                    List::class.java,
                    String::class.java,
                    ExamQuestionImage::class.java,
                    String::class.java,
                    ExamQuestionImage::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    CompositeKey::class.java,
                    LocalDateTime::class.java,
                    QuestionScenario::class.java,
                    MatrixLabels::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // DefaultConstructorMarker. With passageLabel absent, the mask stays -1 and the
            // constructor substitutes its default; set bits matter only for parameters that
            // declare a default. The type list given to getDeclaredConstructor must match
            // Question's parameters in order, with Boolean as primitive, or the lookup throws
            // NoSuchMethodException.
            localConstructorRef.newInstance(
                serial ?: throw Util.missingProperty("serial", "serial", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                subject ?: throw Util.missingProperty("subject", "subject", reader),
                choices ?: throw Util.missingProperty("choices", "choices", reader),
                passage,
                passageImage,
                explanation ?: throw Util.missingProperty("explanation", "explanation", reader),
                explanationImage,
                references ?: throw Util.missingProperty("references", "references", reader),
                isFree ?: throw Util.missingProperty("isFree", "isFree", reader),
                isMockQuestion ?: throw Util.missingProperty("isMockQuestion", "isMockQuestion", reader),
                isArchived ?: throw Util.missingProperty("isArchived", "isArchived", reader),
                compositeKey ?: throw Util.missingProperty("compositeKey", "compositeKey", reader),
                date,
                questionScenario,
                matrixLabels,
                matrixChoiceLayout,
                passageLabel,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null Question rather than writing JSON null; wrapping with nullSafe() handles
     * nulls before this is called. Every property is written, nullable ones included, in options
     * order, and the delegate adapter decides how a null value appears.
     */
    override fun toJson(writer: JsonWriter, value: Question?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serial")
        stringAdapter.toJson(writer, value.serial)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("subject")
        subjectAdapter.toJson(writer, value.subject)
        writer.name("choices")
        choicesAdapter.toJson(writer, value.choices)
        writer.name("passage")
        passageAdapter.toJson(writer, value.passage)
        writer.name("passageImage")
        imageAdapter.toJson(writer, value.passageImage)
        writer.name("explanation")
        stringAdapter.toJson(writer, value.explanation)
        writer.name("explanationImage")
        imageAdapter.toJson(writer, value.explanationImage)
        writer.name("references")
        referencesAdapter.toJson(writer, value.references)
        writer.name("isFree")
        booleanAdapter.toJson(writer, value.isFree)
        writer.name("isMockQuestion")
        booleanAdapter.toJson(writer, value.isMockQuestion)
        writer.name("isArchived")
        booleanAdapter.toJson(writer, value.isArchived)
        writer.name("compositeKey")
        compositeKeyAdapter.toJson(writer, value.compositeKey)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("questionScenario")
        questionScenarioAdapter.toJson(writer, value.questionScenario)
        writer.name("matrixLabels")
        matrixLabelsAdapter.toJson(writer, value.matrixLabels)
        writer.name("matrixChoiceLayout")
        matrixChoiceLayoutAdapter.toJson(writer, value.matrixChoiceLayout)
        writer.name("passageLabel")
        passageAdapter.toJson(writer, value.passageLabel)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Question)"
}
