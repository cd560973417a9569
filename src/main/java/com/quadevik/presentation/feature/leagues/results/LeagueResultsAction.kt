/*
 * Two sealed hierarchies for the league results screen. LeagueResultsAction is what the view sends
 * in: load a box or its details by BoxId, refresh, or a selected match, player, closed match or
 * match chat. LeagueResultsEvent is what comes back once: a toast, match info, match options for a
 * player, a match card, or league details for a closed match.
 */
package com.quadevik.presentation.feature.leagues.results

import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.IPlayer

sealed class LeagueResultsAction {
    data class LoadBox(val boxId: BoxId) : LeagueResultsAction()
    data class LoadBoxDetails(val boxId: BoxId) : LeagueResultsAction()
    object RefreshAction : LeagueResultsAction()
    data class MatchSelected(val match: IMatch) : LeagueResultsAction()
    data class PlayerSelected(val user: IPlayer) : LeagueResultsAction()
    data class ChatMatch(val match: IMatch) : LeagueResultsAction()
    data class ClosedMatchSelected(val match: ClosedMatch) : LeagueResultsAction()
}

sealed class LeagueResultsEvent {
    data class ShowToast(val message: String) : LeagueResultsEvent()
    data class ShowMatchInfo(val match: IMatch) : LeagueResultsEvent()
    data class ShowMatchOptions(val user: IPlayer) : LeagueResultsEvent()
    data class ShowMatchCard(val match: IMatch) : LeagueResultsEvent()
    data class ShowLeagueDetails(val match: ClosedMatch) : LeagueResultsEvent()
}
