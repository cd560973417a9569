/*
 * Defines the inputs the leagues screen sends to its view model: location-based league loads, a
 * joined-leagues load, refresh and reload requests, league clicks and an idle value.
 */
package com.quadevik.presentation.feature.leagues

import com.quadevik.domain.entities.leagues.League

sealed class LeaguesAction {

    object Idle : LeaguesAction()

    /**
     * The coordinates are kept as strings, and limit caps how many leagues are asked for;
     * LeaguesActivity passes 10 in each dispatch it makes.
     */
    data class GetLeaguesData(
        val latitude: String,
        val longitude: String,
        val limit: Int,
    ) : LeaguesAction()

    data class SuggestedCityLocationLeaguesData(
        val latitude: String,
        val longitude: String,
    ) : LeaguesAction()

    data class SuggestedClubLocationLeaguesData(
        val latitude: String,
        val longitude: String,
    ) : LeaguesAction()

    object JoinedLeagues : LeaguesAction()

    object Refresh : LeaguesAction()

    object Reload : LeaguesAction()

    data class OnLeagueClick(
        val league: League,
    ) : LeaguesAction()
}
