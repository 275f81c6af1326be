package com.cyriro.android.api.request

import moshi.Json
import moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property to the parcel, so Include must stay Parcelable as well.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public data class FetchQuizQuestionsRequest(
  @Json(name = "examGuid") val examGuid: String,
  @Json(name = "majorVersion") val majorVersion: String,
  @Json(name = "questionCount") val questionCount: Int,
  @Json(name = "subjectIds") val subjectIds: List<String>,
  @Json(name = "include") val include: FetchQuizQuestionsRequest.Include? = null,
  @Json(name = "includeMatrixQuestions") val includeMatrixQuestions: Boolean = true
) : Parcelable {

  /**
   * Every flag is nullable and defaults to null, so an empty object leaves all four unset.
   */
  @Parcelize
  @JsonClass(generateAdapter = true)
  public data class Include(
    @Json(name = "new") val new: Boolean? = null,
    @Json(name = "answered") val answered: Boolean? = null,
    @Json(name = "flagged") val flagged: Boolean? = null,
    @Json(name = "incorrect") val incorrect: Boolean? = null
  ) : Parcelable
}
