/*
 * Carries a league audience entry with mutable, nullable fields and parcels it by hand.
 * writeToParcel writes the fields in declaration order and Creator.createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable

/**
 * The -1 defaults give a new instance non-null ids and status; null appears only when set
 * explicitly or read from a parcel whose flag said absent.
 */
data class LeagueAudiences(
    var id: Int? = -1,
    var league_id: Int? = -1,
    var price: String? = null,
    var status: Int? = -1,
    var type: String? = null,
    var currency: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        val leagueId = this.league_id
        if (leagueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(leagueId)
        }
        dest.writeString(price)
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(type)
        dest.writeString(currency)
    }

    object Creator : Parcelable.Creator<LeagueAudiences> {
        override fun createFromParcel(parcel: Parcel): LeagueAudiences {
            return LeagueAudiences(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeagueAudiences?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueAudiences> = Creator
    }

    override fun describeContents(): Int = 0
}
