/*
 * Turns player search actions into state updates and one-off effects: each action copies the
 * current PlayersSearchState, and the invite actions call a use case whose success callback
 * patches the returned user into the list and dispatches a HomeEvent. Loading is set before each
 * request except a connection click, and it is cleared by the success path or by handleFailure. A
 * search clears the old results first, so the list is null until the new one arrives. Init sets
 * the pick-user flag that later connection clicks read.
 */
package com.quadevik.presentation.feature.connections.find

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.connection.usecase.AcceptConnectionParams
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionParams
import app.connection.usecase.GetUserConnectionUseCase
import app.extensions.mapIf
import app.domain.hold.HoldUserUseCase
import kotlin.coroutines.CoroutineContext
import app.password.EventLogger
import app.password.GetScalaUserRelations
import app.photopick.AppFailureHandler
import app.players.search.PlayersSearchData
import app.players.search.PlayersSearchState

class PlayersSearchViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: PlayersSearchState = PlayersSearchState(),
    userHoldUseCase: HoldUserUseCase,
    searchConnectionsUseCase: GetScalaUserRelations,
    sendConnectionInviteUseCase: GetSuggestedUsersUseCase,
    acceptedInvitationUseCase: AcceptConnectionUseCase,
    revokeInvitationUseCase: GetUserConnectionUseCase,
) : EffectViewModel<PlayersSearchData, PlayersSearchState, PlayersSearchAction, HomeEvent>(
    failureHandler,
    baseContext,
    initialState
) {
    override val actionHandler: (PlayersSearchAction) -> Unit = { action ->
        when (action) {
            is PlayersSearchAction.Init -> state.copy(isPickUserMode = action.isPickUserMode).updateState()
            is PlayersSearchAction.SearchConnections -> {
                // Because connections is cleared here, an invite reply that arrives during a new
                // search finds a null list and leaves it null.
                state.copy(query = action.query, connections = null, isLoading = true).updateState()
                searchConnectionsUseCase.executeSingle(EventLogger(action.query), {
                    state.copy(connections = it, isLoading = false).updateState()
                })
            }

            is PlayersSearchAction.OnConnectionClick -> {
                val connection = action.user
                userHoldUseCase.executeSingle(connection, {
                    // The flag is read when the hold succeeds, not at click time; for example,
                    // after Init(true) a click emits OpenCheckout, and after Init(false) it emits
                    // ShowJoinSuccess.
                    if (state.isPickUserMode) HomeEvent.OpenCheckout(connection).dispatchEffect()
                    else HomeEvent.ShowJoinSuccess(connection).dispatchEffect()
                })
            }

            is PlayersSearchAction.OnSendConnectionInviteClick -> {
                // Each invite action follows the same pattern: raise loading, call the use case
                // with the user's id, then replace that user in the list with the returned one.
                state.copy(isLoading = true).updateState()
                sendConnectionInviteUseCase.executeSingle(
                    ConnectionInviteParams(action.user.id())
                , { invitedUser ->
                    replaceUserInList(invitedUser)
                    HomeEvent.ShowProcessingMessage(invitedUser).dispatchEffect()
                })
            }

            is PlayersSearchAction.OnAcceptConnectionInviteClick -> {
                state.copy(isLoading = true).updateState()
                acceptedInvitationUseCase.executeSingle(
                    AcceptConnectionParams(action.user.id())
                , { invitedUser ->
                    replaceUserInList(invitedUser)
                    HomeEvent.ShowWaitingPayment(invitedUser).dispatchEffect()
                })
            }

            is PlayersSearchAction.OnRevokeConnectionInviteClick -> {
                state.copy(isLoading = true).updateState()
                revokeInvitationUseCase.executeSingle(
                    GetUserConnectionParams(action.user.id())
                , { invitedUser ->
                    replaceUserInList(invitedUser)
                    HomeEvent.ShowWaitingListDialog(invitedUser).dispatchEffect()
                })
            }
        }
    }

    /**
     * Clears the loading flag before delegating, so a failure that reaches this method does not
     * leave loading set.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    // Swaps the entry with the same id for the updated user and ends loading
    private fun replaceUserInList(user: IUser) {
        val connectionsList = state.connections
        // Entries are matched by id(); for example, [A(1), B(2)] with an updated B'(2) gives
        // [A(1), B'(2)], and a null list stays null.
        val updatedConnections = connectionsList?.mapIf(
            block = { it.id() == user.id() },
            modify = { user }
        )
        // Loading ends here for all three invite actions, since each of their success callbacks
        // goes through this method.
        state.copy(
            connections = updatedConnections,
            isLoading = false
        ).updateState()
    }
}
