/*
 * Wraps an integer match id as a Parcelable so it can be passed in Android bundles; the parcel
 * holds just that one int, written by writeToParcel and read back by CREATOR.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable

data class MatchId (val value: Int): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchId> {
        override fun createFromParcel(parcel: Parcel): MatchId {
            return MatchId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<MatchId?> {
            return arrayOfNulls(size)
        }
    }
}
