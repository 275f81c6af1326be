/*
 * Declares the JSON bodies the datastore sends to the server, each field named through Moshi's
 * @Json. Some carry Parse's special shapes: a Date through ParseDate, a Delete op as a fixed map,
 * and an array operation on flagged questions.
 */
package com.cyriro.android.api.request

import app.request.ArrayOperation
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.ParseDate
import com.squareup.moshi.Json

// The bodies of the datastore's calls to the app's server (cloud functions and Parse object updates).

data class PutUserInfoRequest(
    @Json(name = "sessionToken") val sessionToken: String,
    @Json(name = "email") val email: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
)

/**
 * Carries a Google purchase's product and token along with the bundle and app ids sent with it.
 */
data class SubscribeWithGoogleReceiptRequest(
    @Json(name = "bundleId") val bundleId: String,
    @Json(name = "appId") val appId: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "token") val token: String,
)

/**
 * Both fields go out as strings, the version included.
 */
data class ResetLevelUpProgressRequest(@Json(name = "examGuid") val examGuid: String, @Json(name = "version") val version: String)

/**
 * Serialized as the object ParseDate maps, whose __type defaults to Date.
 */
data class PutDeleteRequestedDateRequest(@Json(name = "deleteRequestedDate") val deleteRequestedDate: ParseDate)

data class PutPasswordRequest(@Json(name = "password") val password: String)

/** Parse's Delete operation on the user's deleteRequestedDate. */
data class ClearUserDeleteRequestedDateRequest(
    @Json(name = "deleteRequestedDate") val deleteRequestedDate: Map<String, String> = mapOf("__op" to "Delete"),
)

/**
 * Sends the code as given, in a one-field object.
 */
data class ActivateLicenseCodeRequest(@Json(name = "code") val code: String)

/** [code] names the exam whose quiz progress is reset. */
data class ResetQuizProgressRequest(@Json(name = "code") val code: String)

/** An array operation on the metadata's flagged questions: {"flaggedQuestions": {"__op": ..., "objects": [...]}}. */
data class PutFlaggedQuestionsRequest(@Json(name = "flaggedQuestions") val flaggedQuestions: FlaggedQuestionOp) {
    /**
     * The op and its objects sit together under flaggedQuestions, so one request applies one
     * operation to every listed string.
     */
    data class FlaggedQuestionOp(@Json(name = "__op") val op: ArrayOperation, @Json(name = "objects") val objects: List<String>)
}

/** A finished quiz: when, which exam and mode, its score, time and answers, and its stored copy's ids. */
data class RecordQuizRequest(
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "examId") val examId: String,
    @Json(name = "examMode") val examMode: Any,
    @Json(name = "correct") val correct: Int,
    @Json(name = "incorrect") val incorrect: Int,
    @Json(name = "elapsedTime") val elapsedTime: Long,
    @Json(name = "answers") val answers: List<Answer>,
    @Json(name = "originalQuizId") val originalQuizId: String?,
    @Json(name = "examVersion") val examVersion: Any?,
    @Json(name = "s3FileNameUuid") val s3FileNameUuid: String?,
    @Json(name = "s3ImportedObjectUuid") val s3ImportedObjectUuid: String?,
)
