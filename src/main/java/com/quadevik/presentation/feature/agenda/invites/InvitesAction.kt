package com.quadevik.presentation.feature.agenda.invites

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.players.IPlayer

/**
 * Every event the invites screen sends to SelraToViewModel. Accept, reject and edit carry
 * only an OpenMatch; the other match events accept any IMatch.
 */
sealed class InvitesAction {
    object OnScreenOpened : InvitesAction()
    object OnBackClick : InvitesAction()
    object OnRetryClick : InvitesAction()
    data class OnMatchAcceptClick(val match: OpenMatch) : InvitesAction()
    data class OnMatchRejectClick(val match: OpenMatch) : InvitesAction()
    data class OnMatchEditClick(val match: OpenMatch) : InvitesAction()
    data class OnMatchClick(val match: IMatch) : InvitesAction()
    data class OnMatchLeagueClick(val match: IMatch) : InvitesAction()
    data class OnMatchPlayerClick(val player: IPlayer) : InvitesAction()
    data class OnChatWithOrganizerClick(val match: IMatch) : InvitesAction()
}
