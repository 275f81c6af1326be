/*
 * Moves a purchase's JSON and signature through Android parcels: writeToParcel writes the two
 * strings in that order, nulls included, and CREATOR is the creator Android looks up by name.
 */
package com.cyriro.android.api

import android.os.Parcel
import android.os.Parcelable
import app.datastore.TypedParcelCreator

/** A Play purchase handed between screens: its JSON and its signature. */
data class ParcelablePurchase(val originalJson: String?, val signature: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Whatever reads this parcel must read the JSON string first and then the signature.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalJson)
        parcel.writeString(signature)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(0)
    }
}
