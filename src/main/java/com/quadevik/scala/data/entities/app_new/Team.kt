/*
 * Pairs two league players as a team whose rating is derived from the participants' padel or
 * tennis ratings, while equality and hashing use only id. The applyTeam methods store the derived
 * rating in ranking and fall back to 10 when neither player has a rating.
 */
package com.quadevik.scala.data.entities.app_new

import com.quadevik.scala.data.entities.app_new.leagues.LeaguePlayer

data class Team(var id: Int = 0) {

    var cycleId: Int = 0
    var participant1Id: Int = 0
    var participant2Id: Int = 0

    var participant1: LeaguePlayer? = null
    var participant2: LeaguePlayer? = null

    var ranking: Float = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Team) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // With both ratings known, the team rating is their average rounded to one decimal.
    fun getPadelRatingValue(): Float? {
        val p1Rating = participant1?.padelRating()
        val p2Rating = participant2?.padelRating()
        return when {
            // For ratings 3.0 and 4.5, 5 * 7.5 gives 37.5, which rounds to 38, and 38 / 10 gives
            // 3.8.
            p1Rating != null && p2Rating != null -> Math.round(5 * (p1Rating + p2Rating)) / 10f
            // When only one rating is known it is used alone; with neither, the result is null.
            p1Rating == null -> p2Rating
            else -> p1Rating
        }
    }

    fun getTennisRatingValue(): Float? {
        val p1Rating = participant1?.tennisRating()
        val p2Rating = participant2?.tennisRating()
        return when {
            p1Rating != null && p2Rating != null -> Math.round(5 * (p1Rating + p2Rating)) / 10f
            p1Rating == null -> p2Rating
            else -> p1Rating
        }
    }

    fun getPadelRating(): String = getPadelRatingValue()?.toString() ?: "?"
    fun getTennisRating(): String = getTennisRatingValue()?.toString() ?: "?"

    fun applyTeamPadelRanking() {
        ranking = getPadelRatingValue() ?: 10f
    }

    fun applyTeamTennisRanking() {
        ranking = getTennisRatingValue() ?: 10f
    }
}
