/*
 * A sealed set of intent values for the results screen, covering a standings page request and
 * three user actions, so a when over ResultsIntent can handle every case.
 */
package com.quadevik.presentation.feature.leagues.results

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.players.Team

sealed class ResultsIntent {

    /**
     * The page number and league type are carried as given, with no range or value check here.
     */
    data class GetCycleStanding(
        val cycleId: CycleId,
        val leagueType: String,
        val pageNo: Int
    ) : ResultsIntent()

    data class OnTeamProfile(val team: Team) : ResultsIntent()

    data class OnCycleResults(val leagueId: LeagueId, val cycleId: CycleId) : ResultsIntent()

    data class OnShowMoreClick(val league: League, val box: Box, val day: String) : ResultsIntent()
}
