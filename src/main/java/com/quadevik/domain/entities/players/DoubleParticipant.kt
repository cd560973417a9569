/*
 * Models a doubles team of up to two players, where either player may be null. It checks whether
 * the current user is on the team, builds team tennis and padel rankings from both players' sport
 * profiles, and takes a match result from one of the players. Both players go through a Parcel as
 * nested parcelables, player1 first.
 */
package com.quadevik.domain.entities.players

import android.os.Parcel
import android.os.Parcelable
import app.extensions.isCurrent
import app.extensions.padelRanking
import app.extensions.tennisRanking
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.match.IParticipant
import kotlin.math.roundToInt

data class DoubleParticipant(
    val player1: IPlayer?,
    val player2: IPlayer?
) : IParticipant, ITeamRanking {

    /**
     * Returns true if either non-null player is the current user, and checks player1 first.
     */
    override fun isCurrentUserParticipant(): Boolean = with(player1) {
        when {
            this != null && isCurrent() -> true
            else -> player2 != null && player2.isCurrent()
        }
    }

    private fun getTeamRanking(ranking1: Float?, ranking2: Float?): Ranking {
        return when {
            ranking1 != null && ranking2 != null -> {
                // Averages the two rankings to one decimal: 4.5 and 5.0 give 9.5 * 5 = 47.5, which
                // rounds to 48 and becomes 4.8.
                Ranking(((ranking1 + ranking2) * 5).roundToInt() / 10f)
            }
            else -> when {
                ranking1 != null -> Ranking(ranking1)
                ranking2 != null -> Ranking(ranking2)
                else -> Ranking(null)
            }
        }
    }

    override fun tennisRanking(): Ranking {
        return getTeamRanking(
            player1?.sportProfile()?.tennisRanking?.value,
            player2?.sportProfile()?.tennisRanking?.value
        )
    }

    override fun padelRating(): Ranking = getTeamRanking(
        player1?.sportProfile()?.padelRanking?.value,
        player2?.sportProfile()?.padelRanking?.value
    )

    override fun tennisDoubleRanking(): Ranking {
        return getTeamRanking(
            player1?.sportProfile()?.tennisRanking?.doubleRating,
            player2?.sportProfile()?.tennisRanking?.doubleRating
        )
    }

    override fun padelDoubleRating(): Ranking = getTeamRanking(
        player1?.sportProfile()?.padelRanking?.doubleRating,
        player2?.sportProfile()?.padelRanking?.doubleRating
    )

    /**
     * Uses player2's result first, and player1's only when player2 is not a Player.
     */
    override fun result(): MatchPlayerResult? = when {
        player2 is Player -> (player2 as Player).result
        player1 is Player -> (player1 as Player).result
        else -> null
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(player1, flags)
        writeParcelable(player2, flags)
    }

    companion object CREATOR : Parcelable.Creator<DoubleParticipant> {
        override fun createFromParcel(parcel: Parcel): DoubleParticipant = parcel.run {
            // Reads with DoubleParticipant's class loader, and a slot that was written as null
            // comes back null.
            DoubleParticipant(
                readParcelable(DoubleParticipant::class.java.classLoader),
                readParcelable(DoubleParticipant::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DoubleParticipant?> = arrayOfNulls(size)
    }
}
