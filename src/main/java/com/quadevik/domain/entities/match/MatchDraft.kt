/*
 * Holds the editable choices for a match being set up: sport, match type, open or closed
 * invitations, date, start and end times, invited users and a player filter. With no arguments it
 * starts as an open tennis singles match.
 */
package com.quadevik.domain.entities.match

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import app.settings2.AppState.formatDate

data class MatchDraft (
    var sportType: SportType = SportType.TENNIS,

    var matchType: MatchType = MatchType.SINGLE,

    var inviteeType: MatchInviteeType = MatchInviteeType.OPEN,

    var date: String? = null,
    var dateFormatted: String? = null,

    var timeStart: String = "",
    var timeEnd: String = "",

    var inviteUsers: List<IUser>? = null,

    var playersFilter: PlayersFilter? = null

){
    /**
     * Derives dateFormatted from date through formatDate; changing date alone leaves dateFormatted
     * stale.
     */
    private fun applyFormattedDate(){
        this.dateFormatted = formatDate(date, false)
    }

    companion object{
        const val DEFAULT_START_TIME_INDEX = 11
        const val DEFAULT_END_TIME_INDEX = 15
    }
}
