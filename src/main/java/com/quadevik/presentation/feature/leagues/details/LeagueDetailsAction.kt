/*
 * Defines the set of actions the league details screen can send, each carrying only the data its
 * handling needs. Most pair a League, Cycle, Box or Team with the ids and flags involved.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.players.Team

/**
 * Because the class is sealed, every subtype is declared in this file, so a `when` over an action
 * can be exhaustive without an else branch.
 */
sealed class LeagueDetailsAction {
    /**
     * A single shared instance that carries no data.
     */
    object Idle : LeagueDetailsAction()
    data class GetLeague(val leagueId: LeagueId) : LeagueDetailsAction()
    /**
     * Carries both a raw Int cycle id and a Cycle that may be null.
     */
    data class OnJoinClick(
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin: Boolean
    ) : LeagueDetailsAction()

    data class OnWithdrawClick(val cycleId: Int) : LeagueDetailsAction()
    data class OnWithdrawConfirmedClick(val cycleId: Int) : LeagueDetailsAction()
    data class OnAddToWaitingListClick(val cycle: Cycle?) : LeagueDetailsAction()
    data class OnWithDrawWaitingList(val league: League) : LeagueDetailsAction()
    data class OnJoinToLeagueSinglesClick(
        val league: League,
        val cycleId: Int
    ) : LeagueDetailsAction()

    data class OnAddToLadderWaitingListClick(val league: League) : LeagueDetailsAction()
    /**
     * Uses the typed CycleId, unlike the Int ids in the join and withdraw actions.
     */
    data class OnChangeOpponentCountClick(
        val league: League,
        val count: Int,
        val cycleId: CycleId
    ) : LeagueDetailsAction()

    data class OnCycleResults(val league: League, val cycleId: CycleId) : LeagueDetailsAction()
    data class OnResultsClick(val league: League, val box: Box) : LeagueDetailsAction()
    /**
     * The day is passed as a plain String.
     */
    data class OnShowMoreClick(
        val league: League,
        val box: Box,
        val day: String
    ) : LeagueDetailsAction()

    data class OnTeamProfile(val team: Team) : LeagueDetailsAction()

}
