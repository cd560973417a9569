/*
 * Holds the choices made while setting up a new game: sport, singles or doubles, invitee type,
 * date, start and end times, invited users and a players filter. Times start from default slot
 * indices looked up through AppState. The readable date is worked out once, in the constructor,
 * from the date held at that moment. Fields are then set directly, and toString dumps them all.
 */
package com.quadevik.scala.data.entities.app_new

import app.settings2.AppState
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.sport.SportType

class GameCreate {

    companion object {
        /**
         * Indices passed to AppState.timeForIndex to pick the default start and end times.
         */
        const val DEFAULT_START_TIME_INDEX = 11
        const val DEFAULT_END_TIME_INDEX = 15
    }

    var sportType: SportType = SportType.TENNIS
    var gameType: GameType = GameType.SINGLE
    var gameInviteeType: MatchInviteeType = MatchInviteeType.OPEN
    var date: String? = null

    /**
     * Not recomputed when date is reassigned later; it keeps the value formatted at construction.
     */
    var dateFormatted: String? = null

    private fun applyFormattedDate() {
        dateFormatted = AppState.formatDate(date, false)
    }

    var timeStart: String? = AppState.timeForIndex(DEFAULT_START_TIME_INDEX)
    var timeEnd: String? = AppState.timeForIndex(DEFAULT_END_TIME_INDEX)

    var inviteUsers: Set<NUser>? = null
    var playersFilter: PlayersFilter? = null

    /**
     * Runs after every property initializer, so date is still null when it is formatted here.
     */
    constructor() {
        applyFormattedDate()
    }

    override fun toString(): String {
        // The invitee type is printed under the key gameAvailabilityType.
        return "GameCreate(" +
        "sportType=$sportType, " +
        "gameType=$gameType, " +
        "gameAvailabilityType=$gameInviteeType, " +
        "date=$date, " +
        "dateFormatted=$dateFormatted, " +
        "timeStart=$timeStart, " +
        "timeEnd=$timeEnd, " +
        "inviteUsers=$inviteUsers, " +
        "playersFilter=$playersFilter" +
                ")"
    }

}
