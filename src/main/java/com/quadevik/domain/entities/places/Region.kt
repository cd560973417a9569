/*
 * Sends a region through a Parcel as id and name, then an optional Country written inline behind a
 * 0/1 presence marker.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class Region(var id: Int, var name: String, var country: Country?) : Parcelable {


    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region = parcel.run {
            Region(
                parcel.readInt(),
                parcel.readString()!!,
                if (readInt() == 0) null else Country.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The marker lets the reader tell null apart before it reads any Country fields.
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0
}
