/*
 * Wraps an integer club identifier that is parcelled as one bare int. Club writes and reads it
 * inline through writeToParcel and CREATOR.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class ClubId(var value: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClubId> {
        override fun createFromParcel(parcel: Parcel): ClubId {
            return ClubId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClubId?> {
            return arrayOfNulls(size)
        }
    }
}
