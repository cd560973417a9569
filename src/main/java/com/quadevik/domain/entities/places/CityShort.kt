/*
 * Lightweight city reference with a nullable id and name. It parcels itself as a nested CityId
 * followed by a string.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class CityShort(
    var id: CityId?,
    var name: String?
) :Parcelable{
    /**
     * Reads in writeToParcel's order. readParcelable uses CityId's class loader and returns null
     * when a null id was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CityId::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityShort> {
        override fun createFromParcel(parcel: Parcel): CityShort {
            return CityShort(parcel)
        }

        override fun newArray(size: Int): Array<CityShort?> {
            return arrayOfNulls(size)
        }
    }
}
