/*
 * Defines the closed set of requests a league-details screen can raise, with each variant a value
 * type carrying only the league, ids, box, cycle, team or flags that request needs. Because the
 * class is sealed, a `when` over it can be checked for exhaustiveness, so adding a variant makes
 * every such handler name it.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.players.Team

sealed class LeagueDetailsAction3 {
    data class GetLeague(val leagueId: LeagueId) : LeagueDetailsAction3()

    /**
     * pageNo selects the page of standings asked for, and leagueType is passed along as a plain
     * string.
     */
    data class GetCycleStanding(
        val cycleId: CycleId,
        val leagueType: String,
        val pageNo: Int,
    ) :
        LeagueDetailsAction3()

    data class OnCycleResults(val league: League, val cycleId: CycleId) :
        LeagueDetailsAction3()

    data class OnShowMoreClick(
        val league: League,
        val box: Box,
        val day: String
    ) :
        LeagueDetailsAction3()

    data class OnResultsClick(val league: League, val box: Box) : LeagueDetailsAction3()

    /**
     * These carry no data and are singletons, so each compares equal only to itself.
     */
    object NoneAction : LeagueDetailsAction3()

    object ClearAction : LeagueDetailsAction3()

    data class InitiateLeague(
        val leagueId: LeagueId, val cycleId: CycleId
    ) : LeagueDetailsAction3()

    data class OnWithDrawWaitingList(val league: League) : LeagueDetailsAction3()

    data class OnAddToLadderWaitingListClick(val league: League) : LeagueDetailsAction3()

    data class OnChangeOpponentCountClick(
        val league: League, val count: Int, val cycleId: CycleId
    ) : LeagueDetailsAction3()

    /**
     * From here through OnJoinClick the cycle is a plain Int, not the CycleId used above.
     */
    data class OnJoinToLeagueSinglesClick(val league: League, val cycleId: Int) :
        LeagueDetailsAction3()

    data class OnWithdrawClick(
        val cycleId: Int
    ) : LeagueDetailsAction3()

    data class OnWithdrawConfirmedClick(
        val cycleId: Int
    ) : LeagueDetailsAction3()

    /**
     * cycle is nullable, so a handler may have only cycleId to go on.
     */
    data class OnJoinClick(
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin:Boolean
    ) :
        LeagueDetailsAction3()

    data class OnTeamProfile(
        val team: Team
    ) : LeagueDetailsAction3()
}
