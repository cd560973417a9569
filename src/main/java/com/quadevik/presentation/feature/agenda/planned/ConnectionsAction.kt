/*
 * Actions a planned-matches list sends to its view model; each payload type limits the action to
 * the matches it fits.
 */
package com.quadevik.presentation.feature.agenda.planned

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer

/**
 * What PlannedMatchesFragment asks of PlannedMatchesViewModel.
 */
sealed class ConnectionsAction {
    /**
     * Load and Refresh carry no data, so each is a single object.
     */
    object Load : ConnectionsAction()
    object Refresh : ConnectionsAction()
    data class Open(val match: IMatch) : ConnectionsAction()
    /**
     * Cancelling and editing take only an OpenMatch.
     */
    data class CancelMatch(val match: OpenMatch) : ConnectionsAction()
    data class ConfirmCancel(val match: OpenMatch) : ConnectionsAction()
    /**
     * Adding a score and changing the date take only a ScheduledMatch.
     */
    data class AddScore(val match: ScheduledMatch) : ConnectionsAction()
    data class ChangeDate(val match: ScheduledMatch) : ConnectionsAction()
    data class Edit(val match: OpenMatch) : ConnectionsAction()
    data class Chat(val match: IMatch) : ConnectionsAction()
    data class League(val match: IMatch) : ConnectionsAction()
    data class Player(val player: IPlayer) : ConnectionsAction()
}
