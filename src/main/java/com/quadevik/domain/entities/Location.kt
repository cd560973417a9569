/*
 * An immutable point, made of latitude, longitude and an optional address, that is written to and
 * read from a Parcel by hand.
 */
package com.quadevik.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class Location(
    val latitude: Double,
    val longitude: Double,
    val address: String? = null
) : Parcelable {

    /**
     * The write order must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * Reads in write order; a null address comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Location(parcel.readDouble(), parcel.readDouble(), parcel.readString())

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
