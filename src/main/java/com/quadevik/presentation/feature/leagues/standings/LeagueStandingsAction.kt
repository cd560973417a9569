/*
 * Lists the two requests the standings screen sends its view model.
 */
package com.quadevik.presentation.feature.leagues.standings

sealed class LeagueStandingsAction {
    object LoadAction : LeagueStandingsAction()
    object ViewResultsAction : LeagueStandingsAction()
}
