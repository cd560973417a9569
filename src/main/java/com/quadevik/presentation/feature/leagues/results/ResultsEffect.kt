/*
 * A sealed set of effect values, each carrying the data for a message or a navigation target on
 * the results screen, so a when over ResultsEffect can cover every case without an else branch.
 */
package com.quadevik.presentation.feature.leagues.results

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.players.Team

sealed class ResultsEffect {

    data class ShowToast(val message: String) : ResultsEffect()
    data class NotFound(val message: String) : ResultsEffect()
    data class CycleStandingsDetails(val boxes: List<Box>) : ResultsEffect()
    data class NavigateToLadderBoxResults(val league: League, val cycle: Cycle) : ResultsEffect()
    data class NavigateToTeamProfile(val team: Team) : ResultsEffect()
    /**
     * The day is passed on as a raw String next to the league and box.
     */
    data class NavigateToLeagueStandings(
        val league: League, val box: Box, val day: String
    ) : ResultsEffect()
}
