/*
 * Holds one game's mutable state: participants split into accepted, invited and rejected lists,
 * plus teams, the result, raw and formatted date fields, and an optional filter. The raw date
 * strings are set first, and applyFormattedDate then fills the formatted copies.
 */
package com.quadevik.scala.data.entities.app_new

import app.settings2.AppState
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.sport.SportType

/**
 * Only id is in the primary constructor, so the generated equals, hashCode and copy consider id
 * alone.
 */
data class Game(
    val id: Int
) {

    var sportType: SportType = SportType.UNKNOWN

    var type: GameType = GameType.UNKNOWN

    var inviteeType: MatchInviteeType = MatchInviteeType.CLOSED

    var status: GameStatus? = null

    var league: GameLeague? = null

    var accepted: ArrayList<NUser> = ArrayList()

    var invited: ArrayList<NUser> = ArrayList()

    var rejected: ArrayList<NUser> = ArrayList()

    var teams: ArrayList<Team> = ArrayList()

    var gameResult: GameResult = GameResult()

    var date: String? = null

    var dateFormatted: String? = null

    var dateMs: Long = 0

    var timeStart: String? = null

    var timeStartFormatted: String? = null

    var timeEnd: String? = null

    var timeEndFormatted: String? = null

    var createdAt: String? = null

    var updatedAt: String? = null

    var filter: Filter? = null

    var isFriendly: Boolean = false

    var seenLastMessage = true

    /**
     * Appends without checking for duplicates.
     */
    fun addAccepted(user: NUser) {
        accepted.add(user)
    }

    fun addInvited(user: NUser) {
        invited.add(user)
    }

    fun addRejected(user: NUser) {
        rejected.add(user)
    }

    /**
     * Call this after date, timeStart and timeEnd are set; until then the formatted fields stay
     * null.
     */
    fun applyFormattedDate() {
        dateFormatted = AppState.formatDate(date, false)
        timeStartFormatted = AppState.formatTime(timeStart, false)
        timeEndFormatted = AppState.formatTime(timeEnd, false)
    }

    /**
     * Replaces the generated toString with a subset of fields, leaving out the participant lists
     * and teams.
     */
    override fun toString(): String {
        return "Game(id=$id, sportType=$sportType, type=$type, status=$status, date=$date, dateMs=$dateMs, " +
            "timeStart=$timeStart, timeEnd=$timeEnd, filter=$filter, isFriendly=$isFriendly)"
    }

}
