/*
 * Request body for fetching quiz questions, read from JSON by its generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * in step, each handling the same fields in the same order. The nested Include class follows the
 * same pairing for its four optional flags.
 */
package com.cyriro.android.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(examGuid)
    parcel.writeString(majorVersion)
    parcel.writeInt(questionCount)
    parcel.writeStringList(subjectIds)
    // A leading 0 or 1 marks whether an Include follows, so createFromParcel can tell null apart
    // from a written Include before reading its fields.
    if (include == null) parcel.writeInt(0) else { parcel.writeInt(1); include.writeToParcel(parcel, flags) }
    parcel.writeInt(if (includeMatrixQuestions) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FetchQuizQuestionsRequest> {
      // Reads in write order; the !! assertions hold because writeToParcel wrote examGuid,
      // majorVersion and subjectIds from non-null properties.
      override fun createFromParcel(parcel: Parcel) = FetchQuizQuestionsRequest(
        parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else Include.CREATOR.createFromParcel(parcel), parcel.readInt() != 0
      )
      override fun newArray(size: Int) = arrayOfNulls<FetchQuizQuestionsRequest>(size)
    }
  }

  @Parcelize
  @JsonClass(generateAdapter = true)
  public data class Include(
    @Json(name = "new") val new: Boolean? = null,
    @Json(name = "answered") val answered: Boolean? = null,
    @Json(name = "flagged") val flagged: Boolean? = null,
    @Json(name = "incorrect") val incorrect: Boolean? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // writeValue tags each value with its type, so null flags survive the round trip and
      // readValue can return them as Boolean?.
      listOf(new, answered, flagged, incorrect).forEach(parcel::writeValue)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Include> {
        override fun createFromParcel(parcel: Parcel) = Include(
          parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?,
          parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?
        )
        override fun newArray(size: Int) = arrayOfNulls<Include>(size)
      }
    }
  }
}
