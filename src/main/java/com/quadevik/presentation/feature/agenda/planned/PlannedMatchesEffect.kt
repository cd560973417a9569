/*
 * Defines the one-off events that the planned-matches screen model sends to its fragment:
 * navigation to a league or a match chat, a cancel confirmation, payload-free dialogs, and toast
 * or message text.
 */
package com.quadevik.presentation.feature.agenda.planned

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch

sealed class PlannedMatchesEffect {

    data class ShowMatchLeague(val leagueId: LeagueId) : PlannedMatchesEffect()
    data class ShowMatchChat(val matchId: MatchId) : PlannedMatchesEffect()
    /**
     * Carries the whole match so the confirmation can pass it straight back with ConfirmCancel.
     */
    data class ShowMatchCancelDialog(val match: OpenMatch) : PlannedMatchesEffect()
    object ShowAddScore : PlannedMatchesEffect()
    object ShowChangeDate : PlannedMatchesEffect()
    object ShowMatchInfo : PlannedMatchesEffect()
    object ShowMatchSheet : PlannedMatchesEffect()
    object ShowUserDialog : PlannedMatchesEffect()
    data class ShowToast(val message: String) : PlannedMatchesEffect()
    data class ShowDialog(val message: String) : PlannedMatchesEffect()
}
