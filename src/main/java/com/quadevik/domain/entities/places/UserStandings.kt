/*
 * Sends a user's id, rank text and position through a Parcel in a fixed order.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable

data class UserStandings(val userId: Int, val rank: String, val position: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(userId)
        writeString(rank)
        writeInt(position)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserStandings> {
        override fun createFromParcel(parcel: Parcel): UserStandings = parcel.run {
            // Kotlin evaluates arguments left to right, so the reads follow the write order; a
            // null rank throws.
            UserStandings(readInt(), readString()!!, readInt())
        }

        override fun newArray(size: Int): Array<UserStandings?> = arrayOfNulls(size)
    }
}
