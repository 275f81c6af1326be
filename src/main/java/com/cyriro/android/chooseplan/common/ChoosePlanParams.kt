/*
 * Bundles the choose-plan screen's opening parameters into one parcel: the exam data as a nested
 * parcelable, the source as a serializable, and the two flags as ints. CREATOR reads them back in
 * the same order.
 */
package com.cyriro.android.chooseplan.common

import android.os.Parcel
import android.os.Parcelable
import com.cyriro.android.api.SelectedExamData.ExamData
import java.io.Serializable

/**
 * What the choose-plan screen opens with: the exam to buy a plan for, where it was opened from, whether it
 * follows a purchase and whether it floats over the current screen.
 */
data class ChoosePlanParams(
    val examData: ExamData,
    val source: Any? = null,
    val isPurchaseSuccess: Boolean = false,
    val isFloating: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(examData, flags)
        // source must be null or Serializable; any other value fails this cast when the params are
        // parcelled.
        parcel.writeSerializable(source as Serializable?)
        parcel.writeInt(if (isPurchaseSuccess) 1 else 0)
        parcel.writeInt(if (isFloating) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoosePlanParams> {
            // A missing examData throws on the !!, and each flag is true only when 1 was written.
            override fun createFromParcel(parcel: Parcel) = ChoosePlanParams(
                parcel.readParcelable(ExamData::class.java.classLoader)!!,
                parcel.readSerializable(), parcel.readInt() == 1, parcel.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<ChoosePlanParams>(size)
        }
    }
}
