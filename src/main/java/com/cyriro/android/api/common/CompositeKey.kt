/*
 * Names one exam by GUID and integer major version, and moves through JSON by its @Json names and
 * through parcels by hand.
 */
package com.cyriro.android.api.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** Names one exam: its GUID and major version. */
data class CompositeKey(
    @Json(name = "examGuid") val examGuid: String,
    @Json(name = "examVersion") val examVersion: ExamVersion
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(examGuid)
        parcel.writeInt(examVersion.value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompositeKey> {
            // Reads in the same order writeToParcel writes, guid then version; a null guid throws
            // on the !!.
            override fun createFromParcel(parcel: Parcel) = CompositeKey(parcel.readString()!!, ExamVersion(parcel.readInt()))
            override fun newArray(size: Int) = arrayOfNulls<CompositeKey>(size)
        }
    }
}
