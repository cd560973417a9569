/*
 * Carries a match's league context, made up of league id and name, box and cycle numbers and
 * optional cycle start and end dates, and parcels it by hand. The writer and the reader depend on
 * one field order: league id, name, box, cycle, then each date behind an int presence marker. A
 * change to one side must be mirrored in the other, or every later read is shifted and decodes the
 * wrong bytes.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.datatypes.DateTime
import com.quadevik.domain.entities.leagues.LeagueId
import kotlinx.parcelize.parcelableCreator

data class MatchLeague (
    var leagueId: LeagueId,
    var leagueName: String = "League",
    var boxId: Int = -1,
    var cycleId: Int = -1,
    var cycleDateStart: DateTime? = null,
    var cycleDateEnd: DateTime? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int)  {
        leagueId.writeToParcel(parcel, flags)
        parcel.writeString(leagueName)
        parcel.writeInt(boxId)
        parcel.writeInt(cycleId)
        // each optional date is preceded by a 0/1 presence marker
        if (cycleDateStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cycleDateStart!!.writeToParcel(parcel, flags)
        }
        if (cycleDateEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cycleDateEnd!!.writeToParcel(parcel, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<MatchLeague> {
        override fun createFromParcel(parcel: Parcel): MatchLeague {
            // Arguments are read in the order writeToParcel wrote them; the name's !! holds
            // because a non-null String was written. For each date, a marker of 0 means null and
            // nothing more is read for it.
            return MatchLeague(
                LeagueId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<MatchLeague?> {
            return arrayOfNulls(size)
        }
    }
}
