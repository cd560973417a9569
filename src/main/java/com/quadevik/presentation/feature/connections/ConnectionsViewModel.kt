/*
 * Holds the connections screen state and turns ConnectionsAction values into use case calls.
 * Loading replaces the connections list in state. Each of the three invite actions sets isLoading
 * and runs its use case. On success it applies the new relation status to the matching user; on
 * failure it clears isLoading and dispatches a ShowError effect with a localized message. State
 * changes only through copy(...).updateState(), and one-off UI events go out as ConnectionsEffect
 * through dispatchEffect.
 */
package com.quadevik.presentation.feature.connections

import android.content.Context
import app.connection.usecase.AcceptConnectionParams
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionParams
import app.connection.usecase.GetUserConnectionUseCase
import app.photopick.AppFailureHandler
import app.usecase.user.GetUserConnectionsParams
import app.usecase.user.GetUsersForToken
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import kotlin.coroutines.CoroutineContext
import app.connections3.ConnectionsState
import app.connections3.ConnectionsStateData

class ConnectionsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ConnectionsStateData = ConnectionsStateData(),
    getUserConnectionsByIdUseCase: GetUsersForToken,
    sendConnectionInviteUseCase: GetSuggestedUsersUseCase,
    acceptedInvitationUseCase: AcceptConnectionUseCase,
    revokeInvitationUseCase: GetUserConnectionUseCase
) : EffectViewModel<ConnectionsState, ConnectionsStateData, ConnectionsAction, ConnectionsEffect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    /**
     * SendInvite moves the user to INVITE_OUTCOME, AcceptInvite moves it to CONNECTED, and
     * RevokeInvite moves it back to NONE, each only once its call succeeds.
     */
    override val actionHandler: (ConnectionsAction) -> Unit = {
        when (it) {
            is ConnectionsAction.LoadConnections -> {
                // Loads connections for the user id carried by the action. The result goes to
                // handleGetUserConnectionsResult.
                getUserConnectionsByIdUseCase.executeSingle(
                    GetUserConnectionsParams(it.userId),
                    ::handleGetUserConnectionsResult
                )
            }

            is ConnectionsAction.SendInvite -> {
                // isLoading is raised before the call. The failure lambda clears it directly, and
                // on success applyRelationStatus clears it, so the flag drops after either
                // outcome.
                state.copy(isLoading = true).updateState()
                sendConnectionInviteUseCase.executeSingle(
                    ConnectionInviteParams(it.user.id()),
                    { _ -> applyRelationStatus(it.user, UserRelationStatus.INVITE_OUTCOME) },
                    { _, _ ->
                        state.copy(isLoading = false).updateState()
                        ConnectionsEffect.ShowError(appContext.getString(com.quadevik.presentation.R.string.error_connection_send_invite)).dispatchEffect()
                    }
                )
            }

            is ConnectionsAction.AcceptInvite -> {
                state.copy(isLoading = true).updateState()
                acceptedInvitationUseCase.executeSingle(
                    AcceptConnectionParams(it.user.id()),
                    { _ -> applyRelationStatus(it.user, UserRelationStatus.CONNECTED) },
                    { _, _ ->
                        state.copy(isLoading = false).updateState()
                        ConnectionsEffect.ShowError(appContext.getString(com.quadevik.presentation.R.string.error_connection_accept_invite)).dispatchEffect()
                    }
                )
            }

            is ConnectionsAction.RevokeInvite -> {
                state.copy(isLoading = true).updateState()
                revokeInvitationUseCase.executeSingle(
                    GetUserConnectionParams(it.user.id()),
                    { _ -> applyRelationStatus(it.user, UserRelationStatus.NONE) },
                    { _, _ ->
                        state.copy(isLoading = false).updateState()
                        ConnectionsEffect.ShowError(appContext.getString(com.quadevik.presentation.R.string.error_connection_revoke_invite)).dispatchEffect()
                    }
                )
            }
        }
    }

    /**
     * Replaces the whole list and leaves isLoading untouched, since LoadConnections does not set
     * it.
     */
    private fun handleGetUserConnectionsResult(connections: List<IUser>) {
        logger.logWarning(tag,"handleGetUserConnectionsResult -> connections.size: ${connections.size}")
        state.copy(
            connections = connections,
        ).updateState()
    }

    private fun applyRelationStatus(user: IUser, relationStatus: UserRelationStatus) {
        // Works on a copy of the list. When connections is null, nothing is looked up, but
        // isLoading is still cleared below.
        state.connections?.toMutableList()?.let {
            // indexOf uses equals, so the user carried by the action must equal an element of the
            // list. E.g. with [A, B, C], accepting B gives index 1 and a ProcessingState(1)
            // effect, while a user not in the list gives -1 and no effect.
            val indexOfItem = it.indexOf(user)
            if (indexOfItem >= 0) {
                it[indexOfItem].updateRelationStatus(relationStatus)
                ConnectionsEffect.ProcessingState(indexOfItem).dispatchEffect()
            }
        }
        state.copy(isLoading = false).updateState()
    }
}
