/*
 * An open match keeps its id, metadata, date, player filter and three player lists (accepted,
 * invited, rejected), and it can be passed as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one fixed layout. First come id, meta and date inline, then the
 * filter, then each list as a count followed by its entries. CREATOR exposes the Creator to
 * Android's Parcel machinery.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.players.IPlayer
import kotlinx.parcelize.parcelableCreator

data class OpenMatch(
    val id: MatchId,
    val meta: MatchMeta,
    val date: MatchDate,
    val filter: PlayersFilter,

    var accepted: List<IPlayer>,
    var invited: List<IPlayer>,
    var rejected: List<IPlayer>) : IMatch, Parcelable
{
    // These methods fill in IMatch by returning the constructor values.
    override fun id(): MatchId = id
    override fun meta(): MatchMeta = meta
    override fun date(): MatchDate = date
    override fun filter(): PlayersFilter = filter

    // Zero means no file descriptors are written.
    override fun describeContents(): Int = 0
    // The write order must match createFromParcel step for step, since a Parcel is read back
    // strictly in sequence.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // id, meta and date are written inline, without a class name
        id.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
        date.writeToParcel(parcel, flags)

        writeParcelable(filter, flags)

        with (accepted) {
            // The count comes before the entries so the reader knows how many to read back. For
            // example, two accepted players give writeInt(2) followed by two writeParcelable
            // calls.
            writeInt(size)
            forEach {
                writeParcelable(it, flags)
            }
        }

        with (invited) {
            writeInt(size)
            forEach {
                writeParcelable(it, flags)
            }
        }

        with (rejected) {
            writeInt(size)
            forEach {
                writeParcelable(it, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<OpenMatch> {
        // Player entries are stored as read, null entries included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) : OpenMatch = parcel.run {
            val id = MatchId.CREATOR.createFromParcel(parcel)
            // meta gets its creator from parcelableCreator, while id and date use their CREATOR
            // fields.
            val meta = parcelableCreator<MatchMeta>().createFromParcel(parcel)
            val date = MatchDate.CREATOR.createFromParcel(parcel)

            // The !! throws if the filter comes back null.
            val filter = readParcelable<PlayersFilter>(OpenMatch::class.java.classLoader)!!

            val accepted : MutableList<IPlayer?> = arrayListOf()
            val acceptedCount = readInt()
            for (i in 0 until acceptedCount) {
                // OpenMatch's class loader resolves the concrete player classes.
                accepted.add(readParcelable(OpenMatch::class.java.classLoader))
            }

            val invited : MutableList<IPlayer?> = arrayListOf()
            val invitedCount = readInt()
            for (i in 0 until invitedCount) {
                invited.add(readParcelable(OpenMatch::class.java.classLoader))
            }

            val rejected : MutableList<IPlayer?> = arrayListOf()
            val rejectedCount = readInt()
            for (i in 0 until rejectedCount) {
                rejected.add(readParcelable(OpenMatch::class.java.classLoader))
            }

            OpenMatch(
                id,
                meta,
                date,
                filter,
                accepted as List<IPlayer>,
                invited as List<IPlayer>,
                rejected as List<IPlayer>,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OpenMatch>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OpenMatch> = Creator()
    }
}
