/*
 * Combines two players into one match participant. Each ranking accessor reads the same ranking
 * field from both players' sport profiles and merges the two values with getTeamRanking. A Team is
 * written to a parcel as player1 then player2, and the parcel constructor reads them back in that
 * same order.
 */
package com.quadevik.domain.entities.players

import android.os.Parcel
import android.os.Parcelable
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.isCurrent
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.match.IParticipant
import kotlin.math.roundToInt

data class Team(val player1: IPlayer, val player2: IPlayer) : IParticipant, ITeamRanking, Parcelable {

    /**
     * The reads must stay in the same order as writeToParcel, and each non-null assertion throws
     * if a player is missing from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<IPlayer>(IPlayer::class.java.classLoader)!!,
        parcel.readParcelable<IPlayer>(IPlayer::class.java.classLoader)!!,
    )

    override fun isCurrentUserParticipant(): Boolean =
        player1.isCurrent() || player2.isCurrent()

    override fun padelRating() = getTeamRanking(
        player1.sportProfile().getPadelRanking().value,
        player2.sportProfile().getPadelRanking().value,
    )

    override fun tennisRanking() = getTeamRanking(
        player1.sportProfile().getTennisRanking().value,
        player2.sportProfile().getTennisRanking().value,
    )

    override fun padelDoubleRating() = getTeamRanking(
        player1.sportProfile().getPadelRanking().doubleRating,
        player2.sportProfile().getPadelRanking().doubleRating,
    )

    override fun tennisDoubleRanking() = getTeamRanking(
        player1.sportProfile().getTennisRanking().doubleRating,
        player2.sportProfile().getTennisRanking().doubleRating,
    )

    private fun getTeamRanking(
        player1Ranking: Float?,
        player2Ranking: Float?,
    ): Ranking {
        return when {
            player1Ranking != null && player2Ranking != null -> {
                // Multiplying the sum by 5 is the same as taking the mean times 10, so the mean is
                // rounded to one decimal. For example, 3.0 and 4.25 give 36.25, which rounds to 36
                // and returns 3.6.
                val avg = ((player1Ranking + player2Ranking) * 5.0f).roundToInt() / 10.0f  // round to nearest 0.1
                Ranking(value = avg)
            }
            // When only one player has a ranking, that value is used unrounded, and Ranking(null)
            // is returned when neither does.
            player1Ranking != null -> Ranking(value = player1Ranking)
            player2Ranking != null -> Ranking(value = player2Ranking)
            else -> Ranking(null)
        }
    }

    // the second player's result, when it is a Player, takes precedence
    override fun result(): MatchPlayerResult? {
        // If player2 is not a Player, player1's result is used instead, and the result is null
        // when neither is a Player. A Player in player2 with a null result still returns null.
        val result = (this.player1 as? Player)?.result
        val player2 = this.player2
        return if (player2 is Player) player2.result else result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(player1, flags)
        parcel.writeParcelable(player2, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * The Android parcel framework finds this creator under the CREATOR name, and createFromParcel
     * passes the parcel to the order-dependent constructor above.
     */
    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team = Team(parcel)

        override fun newArray(size: Int): Array<Team?> = arrayOfNulls(size)
    }
}
