/*
 * Carries a scheduled match between two participants and moves it across a Parcel by hand.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * by position in that same order, so any added, removed or reordered field must change both sides
 * together. MatchId, MatchDate, MatchLeague and Winner write themselves inline and are rebuilt
 * through their own creators, while the filter, accepted players and participants go through
 * writeParcelable. The optional league and winner are each preceded by an int flag, and the
 * accepted list by its count.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.players.IPlayer
import kotlinx.parcelize.parcelableCreator

data class ScheduledMatch(
    val id: MatchId,
    val meta: MatchMeta,
    val date: MatchDate,
    val filter: PlayersFilter,
    val league: MatchLeague? = null,
    var accepted: List<IPlayer>,
    var participant1: IParticipant,
    var participant2: IParticipant,
    var status: String,
    var leagueGender: String?,
    var matchFormat: String,
    var matchStatus: String,
    var isFriendly:Boolean = false,
    var scoresEditable:Boolean = false,
    var isMatchTied: Boolean = false,
    var forfeited: Boolean = false,
    var winner: Winner? = null,
) : IMatch, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
        date.writeToParcel(parcel, flags)

        parcel.writeParcelable(filter, flags)
        // Presence flag: 0 means no league follows, and the reader checks this int before deciding
        // whether to call MatchLeague.CREATOR.
        if (league == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            league.writeToParcel(parcel, flags)
        }

        // The count goes first so the reader repeats exactly that many reads; an empty list writes
        // only 0.
        parcel.writeInt(accepted.size)
        for (i in accepted) {
            parcel.writeParcelable(i, flags)
        }

        // writeParcelable stores the concrete class name, which lets the reader rebuild whichever
        // IParticipant type was written.
        parcel.writeParcelable(participant1, flags)
        parcel.writeParcelable(participant2, flags)

        parcel.writeString(status)
        // leagueGender may be null and is read back as such, but status, matchFormat and
        // matchStatus are read with !!, so they must be non-null here.
        parcel.writeString(leagueGender)
        parcel.writeString(matchFormat)
        parcel.writeString(matchStatus)
        // Each flag is written as an int, 1 for true and 0 for false, and is read back as != 0.
        parcel.writeInt(if (isFriendly) 1 else 0)
        parcel.writeInt(if (scoresEditable) 1 else 0)
        parcel.writeInt(if (isMatchTied) 1 else 0)
        parcel.writeInt(if (forfeited) 1 else 0)
        if (winner == null){
            parcel.writeInt(0)
        } else
        {
            parcel.writeInt(1)
            winner!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun id(): com.quadevik.domain.entities.match.MatchId {
        return id
    }

    override fun meta(): MatchMeta {
        return meta
    }

    override fun date(): MatchDate {
        return date
    }

    override fun filter(): PlayersFilter {
        return filter
    }

    companion object CREATOR : Parcelable.Creator<ScheduledMatch> {
        // Elements of the accepted list are taken as read, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ScheduledMatch {
            return ScheduledMatch(
                MatchId.CREATOR.createFromParcel(parcel),
                parcelableCreator<MatchMeta>().createFromParcel(parcel),
                MatchDate.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ScheduledMatch::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else MatchLeague.CREATOR.createFromParcel(parcel),
                buildList<IPlayer?> {repeat(parcel.readInt()) {add(parcel.readParcelable(ScheduledMatch::class.java.classLoader)) } } as List<IPlayer>,
                parcel.readParcelable(ScheduledMatch::class.java.classLoader)!!,
                parcel.readParcelable(ScheduledMatch::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Winner.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ScheduledMatch?> {
            return arrayOfNulls(size)
        }
    }

}
