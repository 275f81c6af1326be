/*
 * Rebuilds one of three parcelable types from a Parcel, chosen by type: 0 gives a purchase from
 * two strings, 1 gives exam data from a string, a CompositeKey and two ints read as Booleans, and
 * anything else gives UTM params from two enum names. Reads must match the order in which the
 * values were written.
 */
package app.datastore

import android.os.Parcel
import android.os.Parcelable
import com.cyriro.android.api.ParcelablePurchase
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.CompositeKey

class TypedParcelCreator(
    val type: Int,
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            0 -> ParcelablePurchase(parcel.readString(), parcel.readString())
            1 -> ExamData(
                parcel.readString(),
                CompositeKey.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
            else -> UtmParams(
                ReferralSource.valueOf(parcel.readString()!!),
                NavigationSource.valueOf(parcel.readString()!!),
            )
        }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (type) {
            0 -> arrayOfNulls<ParcelablePurchase>(size)
            1 -> arrayOfNulls<ExamData>(size)
            else -> arrayOfNulls<UtmParams>(size)
        } as Array<Any?>
}
