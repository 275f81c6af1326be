/*
 * Makes a link's campaign and content sources parcelable by writing each enum constant's name as a
 * string, campaign first.
 */
package com.cyriro.android.api

import android.os.Parcel
import android.os.Parcelable
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.datastore.TypedParcelCreator

/** The UTM campaign and content of a link the app opens or shares; parcelled by the constants' names. */
data class UtmParams(val campaign: ReferralSource, val content: NavigationSource) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the names travel, so renaming a constant changes what an existing parcel can be
        // matched back to.
        parcel.writeString(campaign.name)
        parcel.writeString(content.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = TypedParcelCreator(2)
    }
}
