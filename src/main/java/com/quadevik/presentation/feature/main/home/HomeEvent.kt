/*
 * Lists what the home screen can report: plain user actions with no data, requests to load leagues
 * around a given position, and taps on a league or on parts of a match. Each match tap carries the
 * IMatch it came from.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.players.IPlayer

sealed class HomeEvent {
    object OnBackPressed : HomeEvent()
    object OnSearchClick : HomeEvent()
    object OnCreateMatchClick : HomeEvent()
    object OnRefresh : HomeEvent()
    object OnRetry : HomeEvent()
    object OnEmptyAction : HomeEvent()
    
    /**
     * Coordinates are strings here and in both location fetches below.
     */
    data class FetchSuggestedLeagues(
        val latitude: String,
        val longitude: String,
        val limit: Int
    ) : HomeEvent()
    
    /**
     * Has the same fields as FetchClubLocationLeagues, so only the type tells the two apart.
     */
    data class FetchCityLocationLeagues(
        val filter: String,
        val latitude: String,
        val longitude: String
    ) : HomeEvent()
    
    data class FetchClubLocationLeagues(
        val filter: String,
        val latitude: String,
        val longitude: String
    ) : HomeEvent()
    
    data class OnLeagueClick(val league: League) : HomeEvent()
    data class OnMatchPlayerClick(val player: IPlayer) : HomeEvent()
    data class OnMatchLeagueClick(val match: IMatch) : HomeEvent()
    data class OnMatchAddScoreClick(val match: IMatch) : HomeEvent()
    data class OnMatchEditClick(val match: IMatch) : HomeEvent()
    data class OnMatchChatClick(val match: IMatch) : HomeEvent()
    data class OnMatchChangeDateClick(val match: IMatch) : HomeEvent()
    /**
     * Takes any IMatch, while the confirmed event below only takes OpenMatch, the type that
     * ShowMatchCancelDialog holds.
     */
    data class OnMatchCancelClick(val match: IMatch) : HomeEvent()
    data class OnMatchCancelConfirmed(val match: OpenMatch) : HomeEvent()
}
