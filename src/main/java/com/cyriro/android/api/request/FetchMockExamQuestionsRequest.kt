/*
 * Request naming one mock exam and whether to include matrix questions; it can travel in a Parcel
 * as well as in JSON.
 */
package com.cyriro.android.api.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FetchMockExamQuestionsRequest(
        @Json(name = "mockExamId")
        val mockExamId: String,

        @Json(name = "includeMatrixQuestions")
        val includeMatrixQuestions: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the id, then the flag as 1 or 0; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mockExamId)
        parcel.writeInt(if (includeMatrixQuestions) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FetchMockExamQuestionsRequest> {
            // readString()!! throws if the parcel held a null string, and any nonzero int reads
            // back as true.
            override fun createFromParcel(parcel: Parcel) =
                FetchMockExamQuestionsRequest(parcel.readString()!!, parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<FetchMockExamQuestionsRequest>(size)
        }
    }
}
