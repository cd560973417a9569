/*
 * Collects a game's outcome: its result type, winners, losers, winner id and per-player results
 * with set scores. Players are added one at a time, and scores are read back by list position or
 * by user id.
 */
package com.quadevik.scala.data.entities.app_new

import com.quadevik.scala.data.entities.app.Result
import com.quadevik.scala.data.entities.app.Score

class GameResult {

    var type: GameResultType = GameResultType.UNKNOWN
    var isWinner: Boolean? = null

    var winners: MutableList<NUser>? = null
    var losers: MutableList<NUser>? = null

    var winnerUserId: Int? = null

    var results: ArrayList<Result> = ArrayList()

    /**
     * The list is created on first use, so losers stays null until someone is added.
     */
    fun addLosers(user: NUser) {
        if (losers == null) {
            losers = ArrayList()
        }
        losers?.add(user)
    }

    fun addResults(result: Result) {
        results.add(result)
    }

    fun addWinners(user: NUser) {
        if (winners == null) {
            winners = ArrayList()
        }
        winners?.add(user)
    }

    fun clearResults() {
        results.clear()
    }

    /**
     * user and set are positions starting at 1, not ids. For example, getScore(2, 1) with a single
     * result returns "-".
     */
    fun getScore(user: Int, set: Int) : String {
        if (results.size >= user && results[user-1].scores.size >= set) {
            return results[user-1].scores[set-1].score.toString()
        } else {
            return "-"
        }
    }

    /**
     * Returns the scores of the first result whose userId matches, or null if none does.
     */
    fun getScores(userId: Int) : List<Score>? {
        for(result in results) {
            if (result.userId == userId) {
                return result.scores
            }
        }
        return null
    }

}
