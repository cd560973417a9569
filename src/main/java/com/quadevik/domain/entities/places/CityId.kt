/*
 * Wraps an integer city identifier so it travels in a Parcel as a single int. writeToParcel writes
 * it, and the secondary constructor that CREATOR calls reads it back.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class CityId(var value: Int) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityId> {
        override fun createFromParcel(parcel: Parcel): CityId {
            return CityId(parcel)
        }

        override fun newArray(size: Int): Array<CityId?> {
            return arrayOfNulls(size)
        }
    }
}
