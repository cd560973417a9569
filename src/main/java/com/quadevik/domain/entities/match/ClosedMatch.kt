/*
 * Holds a finished match (identity, timing, players filter, optional league, two participants,
 * result type, status strings and flags) and supports Android Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the fields in one shared order, because a Parcel carries no field
 * names. The nullable league and winner are each preceded by an int presence flag.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable

import com.quadevik.domain.entities.PlayersFilter
import kotlinx.parcelize.parcelableCreator

data class ClosedMatch(
    val id: MatchId,
    val meta: MatchMeta,
    val date: MatchDate,
    val filter: PlayersFilter,
    val league: MatchLeague? = null,
    var participant1: IParticipant,
    var participant2: IParticipant,
    var resultType: ClosedMatchResultType,
    var status: String,
    var leagueGender: String?,
    var matchFormat: String,
    var matchStatus: String,
    var isFriendly: Boolean = false,
    var scoresEditable: Boolean = false,
    var isMatchTied: Boolean = false,
    var forfeited: Boolean = false,
    var winner: Winner? = null

): IMatch {

    override fun id(): MatchId = id

    override fun meta(): MatchMeta = meta

    override fun date(): MatchDate = date

    override fun filter(): PlayersFilter = filter

    /**
     * Any reordered or added field must change this method and createFromParcel together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
        date.writeToParcel(parcel, flags)
        parcel.writeParcelable(filter, flags)
        // Flag 0 means no league follows; the reader checks it before calling MatchLeague.CREATOR.
        if(league == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            league.writeToParcel(parcel, flags)
        }
        // writeParcelable records the concrete class, which lets readParcelable rebuild the right
        // IParticipant implementation.
        parcel.writeParcelable(participant1, flags)
        parcel.writeParcelable(participant2, flags)
        // Stored by name; valueOf on read throws if the name is not a ClosedMatchResultType
        // constant.
        parcel.writeString(resultType.name)
        parcel.writeString(status)
        // Only leagueGender may be null; the other strings are read back with !!.
        parcel.writeString(leagueGender)
        parcel.writeString(matchFormat)
        parcel.writeString(matchStatus)
        // Read back as nonzero, so 1 gives true and 0 gives false.
        parcel.writeInt(if(isFriendly) 1 else 0)
        parcel.writeInt(if(scoresEditable) 1 else 0)
        parcel.writeInt(if(isMatchTied) 1 else 0)
        parcel.writeInt(if(forfeited) 1 else 0)
        if(winner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // winner is a var, so Kotlin does not smart-cast it after the null check.
            winner!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClosedMatch> {
        /**
         * A null where !! is applied makes construction throw.
         */
        override fun createFromParcel(parcel: Parcel): ClosedMatch {
            return ClosedMatch(
                MatchId.CREATOR.createFromParcel(parcel),
                parcelableCreator<MatchMeta>().createFromParcel(parcel),
                MatchDate.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ClosedMatch::class.java.classLoader)!!,
                if (parcel.readInt()== 0) null else MatchLeague.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ClosedMatch::class.java.classLoader)!!,
                parcel.readParcelable(ClosedMatch::class.java.classLoader)!!,
                ClosedMatchResultType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if(parcel.readInt() != 0) Winner.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<ClosedMatch?> {
            return arrayOfNulls(size)
        }
    }
}
