/*
 * Wraps a box's integer id and parcels it as that single int, which Box writes and reads inline at
 * the start of its own parcel.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable

data class BoxId(val value: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BoxId> {
        override fun createFromParcel(parcel: Parcel) = BoxId(parcel.readInt())
        override fun newArray(size: Int): Array<BoxId?> = arrayOfNulls(size)
    }
}
