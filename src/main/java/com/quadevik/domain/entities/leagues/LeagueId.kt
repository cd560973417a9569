/*
 * Wraps a league's integer id so it can be parcelled as a single int.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable

data class LeagueId(val value: Int): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    object Creator : Parcelable.Creator<LeagueId> {
        override fun createFromParcel(parcel: Parcel): LeagueId {
            return LeagueId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<LeagueId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name when it recreates the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueId> = Creator
    }

    override fun describeContents(): Int = 0
}
