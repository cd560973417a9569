/*
 * Bundles a box's players, teams and matches so Android can pass them between components as a
 * Parcel. writeToParcel and the CREATOR's createFromParcel walk the fields in the same order,
 * because the parcel carries no field names.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.Team
import kotlinx.parcelize.parcelableCreator

/**
 *  The Box class brings together a list of players and a list of matches of those players involved in the competition
 */
data class Box(val id: BoxId,
    val type: BoxType,
    val cycleId: Int,
    val name: String? = null,
    val number: Int,
    val createdAt: String? = null,
    var players: List<Player> = emptyList(),
    var teams: List<Team> = emptyList(),
    val matches: List<IMatch> = emptyList(),
    var isCurrentUserBox: Boolean = false) : Parcelable {
    /**
     * Each list goes out as its size followed by its items, so an empty list writes only 0 and the
     * reader loops that many times.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(type.name)
        parcel.writeInt(cycleId)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeString(createdAt)
        parcel.writeInt(players.size)
        for (player in players) {
            // Players are written without a class header, so createFromParcel reads them back
            // directly through the Player creator.
            player.writeToParcel(parcel, flags)
        }
        parcel.writeInt(teams.size)
        for (team in teams) {
            parcel.writeParcelable(team, flags)
        }
        parcel.writeInt(matches.size)
        for (match in matches) {
            // writeParcelable also stores the concrete class name, which lets the reader rebuild
            // each IMatch implementation through the class loader.
            parcel.writeParcelable(match, flags)
        }
        // Stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isCurrentUserBox) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Box> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Box {
            // The type travels as its enum name, so a null or unmatched name makes the read throw
            // here.
            return Box(
                id = BoxId.CREATOR.createFromParcel(parcel),
                type = BoxType.valueOf(parcel.readString()!!),
                cycleId = parcel.readInt(),
                name = parcel.readString(),
                number = parcel.readInt(),
                createdAt = parcel.readString(),
                players = (0 until parcel.readInt()).map { parcelableCreator<Player>().createFromParcel(parcel) },
                teams = (0 until parcel.readInt()).map { parcel.readParcelable<Team>(Box::class.java.classLoader) }
                    as List<Team>,
                matches = (0 until parcel.readInt()).map {
                    parcel.readParcelable<IMatch>(
                        Box::class.java.classLoader
                    )
                } as List<IMatch>,
                isCurrentUserBox = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Box?> {
            return arrayOfNulls(size)
        }
    }
}
