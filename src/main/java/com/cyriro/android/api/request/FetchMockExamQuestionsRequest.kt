package com.cyriro.android.api.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Omitting includeMatrixQuestions in JSON yields true through the adapter's default path.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FetchMockExamQuestionsRequest(
        @Json(name = "mockExamId")
        val mockExamId: String,

        @Json(name = "includeMatrixQuestions")
        val includeMatrixQuestions: Boolean = true
) : Parcelable
