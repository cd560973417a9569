/*
 * Defines the intents fed to the player search view model's action handler; four of them carry the
 * IUser acted on.
 */
package com.quadevik.presentation.feature.connections.find

import com.quadevik.domain.entities.user.IUser

sealed class PlayersSearchAction {
    data class Init(val isPickUserMode: Boolean) : PlayersSearchAction()
    data class SearchConnections(val query: String) : PlayersSearchAction()
    data class OnConnectionClick(val user: IUser) : PlayersSearchAction()
    data class OnSendConnectionInviteClick(val user: IUser) : PlayersSearchAction()
    data class OnAcceptConnectionInviteClick(val user: IUser) : PlayersSearchAction()
    data class OnRevokeConnectionInviteClick(val user: IUser) : PlayersSearchAction()
}
