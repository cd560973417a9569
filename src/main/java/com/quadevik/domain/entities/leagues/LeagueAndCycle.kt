/*
 * Pairs a league with a cycle and parcels them by handing off to each part's own writeToParcel and
 * CREATOR, league first, then cycle.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcelable

data class LeagueAndCycle(
    val league: League,
    val cycle: Cycle
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueAndCycle> = object : Parcelable.Creator<LeagueAndCycle> {
            // Reads must keep the write order, league then cycle, or one part's bytes would be
            // decoded as the other.
            override fun createFromParcel(source: android.os.Parcel) = LeagueAndCycle(
                League.CREATOR.createFromParcel(source),
                Cycle.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<LeagueAndCycle>(size)
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        league.writeToParcel(dest, flags)
        cycle.writeToParcel(dest, flags)
    }
}
