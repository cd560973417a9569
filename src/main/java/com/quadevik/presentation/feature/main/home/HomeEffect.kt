/*
 * Lists what the home screen can be told to do: open another screen, ask to confirm a match
 * cancellation, or show a message as a toast or a dialog.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch

sealed class HomeEffect {
    object NavigateBack : HomeEffect()
    object NavigateToLeagues : HomeEffect()
    object NavigateToCreateMatch : HomeEffect()
    object NavigateToAddScore : HomeEffect()
    
    data class NavigateToLeagueDetails(val leagueId: LeagueId) : HomeEffect()
    data class NavigateToMatchChat(val matchId: MatchId) : HomeEffect()
    data class NavigateToMatchEdit(val matchId: MatchId) : HomeEffect()
    
    /**
     * Holds the whole OpenMatch, the same type that HomeEvent.OnMatchCancelConfirmed carries.
     */
    data class ShowMatchCancelDialog(val match: OpenMatch) : HomeEffect()
    
    /**
     * Unlike the edit and chat routes above, these carry no match id.
     */
    object NavigateToChangeDate : HomeEffect()
    object NavigateToPlayerProfile : HomeEffect()
    
    data class ShowToast(val message: String) : HomeEffect()
    data class ShowDialog(val message: String) : HomeEffect()
}
