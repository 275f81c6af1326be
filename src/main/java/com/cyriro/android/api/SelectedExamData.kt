/*
 * Wraps the selected exam's data in a parcelable type for passing between screens. writeToParcel
 * lays out the name, the key and then the two flags.
 */
package com.cyriro.android.api

import android.os.Parcel
import android.os.Parcelable
import app.datastore.TypedParcelCreator
import com.cyriro.android.api.common.CompositeKey

object SelectedExamData {
    /** The selected exam: its name, its key, whether the user bought it and whether it is unlocked for free. */
    data class ExamData(
        val name: String?,
        val compositeKey: CompositeKey,
        val isPurchased: Boolean,
        val isUnlocked: Boolean,
    ) : Parcelable {
        override fun describeContents() = 0

        /** In the order TypedParcelCreator reads it back; the flags as ints. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // The key is written inline with no type marker, so its guid and version number sit
            // directly between the name and the flags.
            compositeKey.writeToParcel(parcel, flags)
            // Each flag goes out as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isPurchased) 1 else 0)
            parcel.writeInt(if (isUnlocked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(1)
        }
    }
}
