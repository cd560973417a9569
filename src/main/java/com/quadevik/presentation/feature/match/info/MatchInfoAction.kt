/*
 * Defines the inputs the match info view model reacts to: loading or restoring a match, and clicks
 * on a player, the league or the agenda entry.
 */
package com.quadevik.presentation.feature.match.info

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.players.IPlayer

sealed class MatchInfoAction {

    data class GetMatchById(val matchId: MatchId) : MatchInfoAction()

    object RestoreMatchAction : MatchInfoAction()

    data class OnMatchPlayerClick(val player: IPlayer) : MatchInfoAction()

    data class OnMatchLeagueClick(val match: IMatch) : MatchInfoAction()

    object AgendaClickAction : MatchInfoAction()
}
