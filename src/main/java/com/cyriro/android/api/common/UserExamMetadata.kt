/*
 * Holds one user's saved state for an exam as read from JSON: required identity fields, optional
 * settings and dates, and level-up progress entries. The latest reset date is derived once when
 * the object is built, and findLevelUpProgress matches a question to its progress entry.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * The generated adapter is used for this class, and the last three properties default to null so
 * their keys may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class UserExamMetadata(
    @Json(name = "objectId")
    val objectId: String,

    @Json(name = "createdAt")
    val createdAt: LocalDateTime?,

    @Json(name = "ACL")
    val acl: Map<String, Any>,

    @Json(name = "user")
    val userPointer: ParsePointer,

    @Json(name = "examGuid")
    val examGuid: String,

    @Json(name = "examVersion")
    val examVersion: ExamVersion?,

    @Json(name = "flaggedQuestions")
    val flaggedQuestionSerials: List<String>?,

    @Json(name = "scheduledExamDate")
    val scheduledExamDate: ParseDate?,

    @Json(name = "disabledSubjects")
    val disabledSubjects: List<String>?,

    @Json(name = "disabledSubjectIds")
    val disabledSubjectIds: List<String>?,

    @Json(name = "progressResetAt")
    val progressResetAt: ParseDate?,

    @Json(name = "messageConfig")
    val messageConfig: MessageConfig? = null,

    @Json(name = "levelUpProgress")
    val levelUpProgress: List<LevelUpProgress>? = null,

    @Json(name = "levelUpResetDates")
    val levelUpResetDates: List<ParseDate>? = null
) {
    // Latest of the level-up reset dates, computed once at construction.
    val latestLevelUpResetAt: LocalDateTime? = levelUpResetDates?.maxByOrNull { it.date }?.date

    /**
     * Returns the first entry that matches, or null. An entry with a questionId is compared by id
     * when a questionObjectId is given, and any other entry is compared by subId against
     * questionSubjectId.
     */
    fun findLevelUpProgress(questionObjectId: String?, questionSubjectId: String?): LevelUpProgress? {
        // With both arguments null, the subId branch would match any entry whose subId is null, so
        // this guard returns null instead.
        if (questionObjectId == null && questionSubjectId == null) return null
        return levelUpProgress?.find { progress ->
            when {
                // For example, with questionObjectId "q1" and questionSubjectId "s1", an entry
                // with questionId "q2" and subId "s1" does not match, because the id branch
                // decides and never falls back to the subject.
                progress.questionId != null && questionObjectId != null -> progress.questionId == questionObjectId
                else -> progress.subId == questionSubjectId
            }
        }
    }
}
