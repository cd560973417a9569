/*
 * Actions on a user's connections list: load them by user id, or send, accept or revoke an invite
 * for one user.
 */
package com.quadevik.presentation.feature.connections

import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

sealed class ConnectionsAction {
    data class LoadConnections(val userId: UserId) : ConnectionsAction()
    data class SendInvite(val user: IUser) : ConnectionsAction()
    data class AcceptInvite(val user: IUser) : ConnectionsAction()
    data class RevokeInvite(val user: IUser) : ConnectionsAction()
}
