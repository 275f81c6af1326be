/*
 * Reads and writes UserExamMetadata as a JSON object through Moshi, handing each property to a
 * sub-adapter built once in the constructor. fromJson walks the object's names by their index in
 * options, keeps each value in a local, and records in a bit mask which of the three defaulted
 * properties appeared. It then calls the primary constructor when all three were present, or else
 * a defaults constructor that it finds by reflection and caches. toJson writes all fourteen
 * properties back under the same JSON names.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class UserExamMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<UserExamMetadata>() {

  /**
   * The index of each name here is the case number used in fromJson, so reordering or inserting a
   * name must be matched by the when branches and by mask bits 11 to 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId",
      "createdAt", "ACL", "user", "examGuid", "examVersion", "flaggedQuestions",
      "scheduledExamDate", "disabledSubjects", "disabledSubjectIds",
      "progressResetAt", "messageConfig", "levelUpProgress", "levelUpResetDates")

  /**
   * Shared by objectId and examGuid; a JSON null for either is rejected in fromJson rather than
   * here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  /**
   * Moshi has no built-in java.time adapter, so the Moshi instance needs one registered for
   * LocalDateTime, or this lookup fails when the adapter is built.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?>
      = moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, String::class.java, Any::class.java), emptySet(), "acl")

  private val userPointerAdapter: JsonAdapter<ParsePointer> = moshi.adapter(ParsePointer::class.java,
      emptySet(), "userPointer")

  private val examVersionAdapter: JsonAdapter<ExamVersion?> = moshi.adapter(ExamVersion::class.java,
      emptySet(), "examVersion")

  /**
   * Reused for flaggedQuestions, disabledSubjects and disabledSubjectIds.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "flaggedQuestionSerials")

  /**
   * Reused for scheduledExamDate and progressResetAt; levelUpResetDates has its own list adapter.
   */
  private val parseDateAdapter: JsonAdapter<ParseDate?> = moshi.adapter(ParseDate::class.java,
      emptySet(), "scheduledExamDate")

  private val messageConfigAdapter: JsonAdapter<MessageConfig?> = moshi.adapter(MessageConfig::class.java,
      emptySet(), "messageConfig")

  private val levelUpProgressListAdapter: JsonAdapter<List<LevelUpProgress>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LevelUpProgress::class.java),
          emptySet(), "levelUpProgress")

  private val levelUpResetDatesAdapter: JsonAdapter<List<ParseDate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParseDate::class.java),
          emptySet(), "levelUpResetDates")

  /**
   * Filled on the first decode that needs defaults. Concurrent first calls may each do the
   * reflective lookup, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserExamMetadata>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserExamMetadata)"

  override fun fromJson(reader: JsonReader): UserExamMetadata {
    var objectId: String? = null
    var createdAt: LocalDateTime? = null
    var acl: Map<String, Any>? = null
    var userPointer: ParsePointer? = null
    var examGuid: String? = null
    var examVersion: ExamVersion? = null
    var flaggedQuestionSerials: List<String>? = null
    var scheduledExamDate: ParseDate? = null
    var disabledSubjects: List<String>? = null
    var disabledSubjectIds: List<String>? = null
    var progressResetAt: ParseDate? = null
    var messageConfig: MessageConfig? = null
    var levelUpProgress: List<LevelUpProgress>? = null
    var levelUpResetDates: List<ParseDate>? = null
    // A cleared bit means the field was read and its default value is not used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for an unknown one.
      when (reader.selectName(options)) {
        // A required property throws here when its JSON value is null; a key that is absent
        // altogether is caught after the loop by missingProperty.
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("objectId", "objectId", reader)
        // Optional properties without a default accept null and leave the mask alone, since both
        // constructors take their value either way.
        1 -> createdAt = localDateTimeAdapter.fromJson(reader)
        2 -> acl = mapAdapter.fromJson(reader) ?: throw unexpectedNull("acl", "ACL", reader)
        3 -> userPointer = userPointerAdapter.fromJson(reader) ?: throw unexpectedNull("userPointer",
            "user", reader)
        4 -> examGuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("examGuid", "examGuid",
            reader)
        5 -> examVersion = examVersionAdapter.fromJson(reader)
        6 -> flaggedQuestionSerials = stringListAdapter.fromJson(reader)
        7 -> scheduledExamDate = parseDateAdapter.fromJson(reader)
        8 -> disabledSubjects = stringListAdapter.fromJson(reader)
        9 -> disabledSubjectIds = stringListAdapter.fromJson(reader)
        10 -> progressResetAt = parseDateAdapter.fromJson(reader)
        11 -> {
          messageConfig = messageConfigAdapter.fromJson(reader)
          // Clearing bit 11 tells the defaults constructor to use the value that was read, even an
          // explicit null, instead of the declared default.
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          levelUpProgress = levelUpProgressListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          levelUpResetDates = levelUpResetDatesAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -14337 is -1 with bits 11, 12 and 13 cleared (2048 + 4096 + 8192 = 14336). If only
    // levelUpProgress is missing, the mask is -1 - 2048 - 8192 = -10241 and the else branch runs.
    if (mask0 == -14337) {
      // Every defaulted field was present, so the primary constructor is used.
      return UserExamMetadata(
          objectId = objectId ?: throw missingProperty("objectId", "objectId", reader),
          createdAt = createdAt,
          acl = acl ?: throw missingProperty("acl", "ACL", reader),
          userPointer = userPointer ?: throw missingProperty("userPointer", "user", reader),
          examGuid = examGuid ?: throw missingProperty("examGuid", "examGuid", reader),
          examVersion = examVersion,
          flaggedQuestionSerials = flaggedQuestionSerials,
          scheduledExamDate = scheduledExamDate,
          disabledSubjects = disabledSubjects,
          disabledSubjectIds = disabledSubjectIds,
          progressResetAt = progressResetAt,
          messageConfig = messageConfig,
          levelUpProgress = levelUpProgress,
          levelUpResetDates = levelUpResetDates
          )
    } else {
      // Missing fields are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<UserExamMetadata> = this.constructorRef
          ?: UserExamMetadata::class.java.getDeclaredConstructor(String::class.java,
              LocalDateTime::class.java, Map::class.java, ParsePointer::class.java,
              String::class.java, ExamVersion::class.java, List::class.java, ParseDate::class.java,
              List::class.java, List::class.java, ParseDate::class.java, MessageConfig::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null fill the synthetic constructor's int mask and marker
      // parameters. Bits 11 to 13 that are still set make it apply those defaults, while the set
      // bits for the other properties have no default to apply. The required properties are
      // checked here just as in the primary path.
      return localConstructor.newInstance(
          objectId ?: throw missingProperty("objectId", "objectId", reader),
          createdAt,
          acl ?: throw missingProperty("acl", "ACL", reader),
          userPointer ?: throw missingProperty("userPointer", "user", reader),
          examGuid ?: throw missingProperty("examGuid", "examGuid", reader),
          examVersion,
          flaggedQuestionSerials,
          scheduledExamDate,
          disabledSubjects,
          disabledSubjectIds,
          progressResetAt,
          messageConfig,
          levelUpProgress,
          levelUpResetDates,
          mask0,
          null
          )
    }
  }

  /**
   * Passes every property to its adapter in the same order as options, nulls included; the derived
   * latestLevelUpResetAt is not written.
   */
  override fun toJson(writer: JsonWriter, value_: UserExamMetadata?) {
    if (value_ == null) {
      // Nulls are rejected here; wrapping this adapter with nullSafe writes a JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("createdAt")
    localDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("ACL")
    mapAdapter.toJson(writer, value_.acl)
    writer.name("user")
    userPointerAdapter.toJson(writer, value_.userPointer)
    writer.name("examGuid")
    stringAdapter.toJson(writer, value_.examGuid)
    writer.name("examVersion")
    examVersionAdapter.toJson(writer, value_.examVersion)
    writer.name("flaggedQuestions")
    stringListAdapter.toJson(writer, value_.flaggedQuestionSerials)
    writer.name("scheduledExamDate")
    parseDateAdapter.toJson(writer, value_.scheduledExamDate)
    writer.name("disabledSubjects")
    stringListAdapter.toJson(writer, value_.disabledSubjects)
    writer.name("disabledSubjectIds")
    stringListAdapter.toJson(writer, value_.disabledSubjectIds)
    writer.name("progressResetAt")
    parseDateAdapter.toJson(writer, value_.progressResetAt)
    writer.name("messageConfig")
    messageConfigAdapter.toJson(writer, value_.messageConfig)
    writer.name("levelUpProgress")
    levelUpProgressListAdapter.toJson(writer, value_.levelUpProgress)
    writer.name("levelUpResetDates")
    levelUpResetDatesAdapter.toJson(writer, value_.levelUpResetDates)
    writer.endObject()
  }
}
