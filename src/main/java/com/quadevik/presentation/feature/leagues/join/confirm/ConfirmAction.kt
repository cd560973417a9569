/*
 * Inputs for the confirm step: one requests the partner for a league, sport and mode; the other
 * asks to join using a cycle id.
 */
package com.quadevik.presentation.feature.leagues.join.confirm

import app.matchjoin.MatchJoinAction
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType

sealed class ConfirmAction {
    data class GetPartner(
        val leagueId: LeagueId,
        val sportType: SportType,
        val mode: MatchJoinAction
    ) : ConfirmAction()

    data class OnJoinDoubleLeagueClick(val cycleId: Int) : ConfirmAction()
}
