package com.cyriro.android.api.common

import com.squareup.moshi.Json

/**
 * A user's level-up progress in one subject of an exam. questionId is set on entries that belong
 * to one question.
 */
data class LevelUpProgress(
    @Json(name = "currentLevel") val currentLevel: Int,
    @Json(name = "subjectId") val subId: String?,
    @Json(name = "examId") val examId: String?,
    @Json(name = "levelProgress") val levelProgress: Int,
    @Json(name = "firstLevel") val firstLevel: Int,
    @Json(name = "isLevelComplete") val isLevelComplete: Boolean = false,
    @Json(name = "questionId") val questionId: String? = null
) : java.io.Serializable
