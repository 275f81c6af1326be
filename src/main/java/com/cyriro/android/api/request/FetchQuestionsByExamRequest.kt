/*
 * Request that selects questions by a CompositeKey and asks for matrix questions unless told
 * otherwise.
 */
package com.cyriro.android.api.request

import com.cyriro.android.api.common.CompositeKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchQuestionsByExamRequest(

        @Json(name = "compositeKey")
        val compositeKey: CompositeKey,

        @Json(name = "includeMatrixQuestions")
        val includeMatrixQuestions: Boolean = true
)
