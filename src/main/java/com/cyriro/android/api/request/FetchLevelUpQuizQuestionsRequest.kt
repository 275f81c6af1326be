/*
 * Describes one level-up question fetch and moves it both through JSON, by its @Json names, and
 * through parcels, using the hand-written writeToParcel and CREATOR. majorVersion travels as a
 * string here.
 */
package com.cyriro.android.api.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Asks for the questions of one level of a subject's level-up quiz. Omitting
 * includeMatrixQuestions in JSON yields true.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FetchLevelUpQuizQuestionsRequest(
    @Json(name = "examGuid") val examGuid: String,
    @Json(name = "majorVersion") val majorVersion: String,
    @Json(name = "level") val level: Int,
    @Json(name = "subjectId") val subjectId: String,
    @Json(name = "includeMatrixQuestions") val includeMatrixQuestions: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes examGuid, majorVersion, level and subjectId, then the flag as 1 or 0;
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(examGuid)
        parcel.writeString(majorVersion)
        parcel.writeInt(level)
        parcel.writeString(subjectId)
        parcel.writeInt(if (includeMatrixQuestions) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FetchLevelUpQuizQuestionsRequest> {
            // Any nonzero int reads back as true, and a null string in any of the three string
            // places throws on the !!.
            override fun createFromParcel(parcel: Parcel) = FetchLevelUpQuizQuestionsRequest(
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<FetchLevelUpQuizQuestionsRequest>(size)
        }
    }
}
