/*
 * Lists the inputs that a profile screen can send: events without data for refresh, retry, back
 * and dismissing edit or chat, plus events that carry the user id to load or the match or player
 * that was tapped.
 */
package com.quadevik.presentation.feature.connections.profile

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.user.UserId

sealed class ProfileIntent {
    object OnRefresh : ProfileIntent()
    object OnRetryClick : ProfileIntent()
    object OnBackClick : ProfileIntent()
    object OnBackPressed : ProfileIntent()
    object OnEditDismiss : ProfileIntent()
    object OnChatDismiss : ProfileIntent()
    /**
     * Only GetUser carries an id; the match and player intents below carry the tapped object
     * itself.
     */
    data class GetUser(val userId: UserId) : ProfileIntent()
    data class OnMatchClick(val match: IMatch) : ProfileIntent()
    data class OnMatchEditClick(val match: IMatch) : ProfileIntent()
    data class OnMatchChatClick(val match: IMatch) : ProfileIntent()
    data class OnMatchPlayerClick(val player: IPlayer) : ProfileIntent()
}
