/*
 * Defines the one-off effects that a profile screen can be sent: a message shown as a toast or a
 * snackbar, closing the screen or a dialog, and navigation that carries a user, a user id or a
 * match id to a chat, match edit or connections screen.
 */
package com.quadevik.presentation.feature.connections.profile

import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

sealed class ProfileEffect {
    data class ShowToast(val message: String) : ProfileEffect()
    data class SnackBar(val message: String) : ProfileEffect()

    object NavigateBack : ProfileEffect()
    object DismissDialog : ProfileEffect()

    data class ShowUserChat(val userId: UserId) : ProfileEffect()
    data class ShowMatchChat(val matchId: MatchId) : ProfileEffect()
    data class NavigateToMatchEdit(val matchId: MatchId) : ProfileEffect()
    data class NavigateToUserConnections(val user: IUser) : ProfileEffect()
}
