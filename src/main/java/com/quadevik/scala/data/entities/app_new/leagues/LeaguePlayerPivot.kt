/*
 * Per-player league statistics keyed by userId. As a data class, equals and hashCode use only
 * userId, not the counters.
 */
package com.quadevik.scala.data.entities.app_new.leagues

data class LeaguePlayerPivot(var userId: Int) : java.io.Serializable {

    var played: Int = 0
    var order: Int = 0
    var points: Int = 0
    var win: Int = 0
    var lose: Int = 0
    var loseGames: Int = 0
    var winGames: Int = 0

    var boxId: Int? = null
    var teamId: Int? = null

    /**
     * Game difference, e.g. winGames 12 and loseGames 7 give 5; it is negative when more games
     * were lost.
     */
    val superiorityScore: Int
        get() = winGames - loseGames

}
