/*
 * Carries a club's id and name through an Android Parcel, writing the id as a nested parcelable
 * and then the name as a string.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class ClubShort(var id: ClubId?, var name: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(id, flags)
        writeString(name)
    }

    override fun describeContents() = 0

    /**
     * Reads in the same order the fields were written, and both fields may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ClubId>(ClubId::class.java.classLoader),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<ClubShort> {
        override fun createFromParcel(parcel: Parcel): ClubShort = ClubShort(parcel)

        override fun newArray(size: Int): Array<ClubShort?> = arrayOfNulls(size)
    }
}
