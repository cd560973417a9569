/*
 * Sends a country's id, name and code through a Parcel in one fixed order, and the creator reads
 * them back in that order.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class Country(var id: Int, var name: String, var code: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcel.writeInt(id)
        parcel.writeString(name)
        writeString(code)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Country> {
        /**
         * The !! on each string throws if a null name or code was read, which keeps both fields
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): Country = parcel.run {
            Country(
                parcel.readInt(),
                parcel.readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }
}
