package com.quadevik.presentation.dialog.user

import android.content.Context
import app.connection.usecase.AcceptConnectionParams
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionParams
import app.connection.usecase.GetUserConnectionUseCase
import app.domain.hold.GetUserUseCase
import app.domain.hold.HoldUserUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.CoroutineContext
import userdialog.UserEffect
import userdialog.UserState

class UserViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: UserState = UserState(),
    userHoldUseCase: HoldUserUseCase,
    userRestoreUseCase: GetUserUseCase,
    sendConnectionInviteUseCase: GetSuggestedUsersUseCase,
    acceptedInvitationUseCase: AcceptConnectionUseCase,
    revokeInvitationUseCase: GetUserConnectionUseCase
) : EffectViewModel<UserEffect, UserState, UserAction, UserDialogEvent>(
    failureHandler, baseContext, initialState
) {

    // Created once so it can capture the use cases passed to the constructor.
    private val onAction: (UserAction) -> Unit = { action ->
        when (action) {
            is UserAction.RestoreAction -> {
                // Restore needs no input, and its failures post ShowFailure instead of going
                // through handleFailure.
                launchAction(
                    action = userRestoreUseCase,
                    params = Unit,
                    success = ::handleGetUserResult,
                    failure = ::handleGetMatchFailure
                )
            }
            is UserAction.HoldAction -> {
                // Read once so the hold request and the Hold event refer to the same user. With no
                // user loaded, the action does nothing.
                val user = state.user
                if (user != null) {
                    launchAction(
                        action = userHoldUseCase,
                        params = user,
                        success = {
                            postEffect(UserDialogEvent.Hold(user))
                        }
                    )
                }
            }
            is UserAction.DismissAction -> {
                // Dismiss only emits an event and makes no request, so loading is left unchanged.
                val user = state.user
                if (user != null) {
                    postEffect(UserDialogEvent.Dismiss(user))
                }
            }
            is UserAction.SendInvitationAction -> {
                val user = state.user
                if (user != null) {
                    // Loading is raised before the request. It is cleared either in the success
                    // branch or by handleFailure when a failure reaches it.
                    updateState(state.copy(loading = true))
                    launchAction(
                        action = sendConnectionInviteUseCase,
                        params = ConnectionInviteParams(user.id()),
                        success = { invited ->
                            updateState(state.copy(loading = false, user = invited))
                            postEffect(UserDialogEvent.InviteSent(invited))
                        }
                    )
                }
            }
            is UserAction.AcceptInvitationAction -> {
                val user = state.user
                if (user != null) {
                    // The returned user replaces the stored one, so the dialog shows the updated
                    // connection.
                    updateState(state.copy(loading = true))
                    launchAction(
                        action = acceptedInvitationUseCase,
                        params = AcceptConnectionParams(user.id()),
                        success = { accepted ->
                            updateState(state.copy(loading = false, user = accepted))
                            postEffect(UserDialogEvent.Accepted(accepted))
                        }
                    )
                }
            }
            is UserAction.RevokeInvitationAction -> {
                val user = state.user
                if (user != null) {
                    updateState(state.copy(loading = true))
                    launchAction(
                        action = revokeInvitationUseCase,
                        params = GetUserConnectionParams(user.id()),
                        success = { revoked ->
                            updateState(state.copy(loading = false, user = revoked))
                            postEffect(UserDialogEvent.Revoked(revoked))
                        }
                    )
                }
            }
        }
    }

    override fun actionHandler(): (UserAction) -> Unit {
        return onAction
    }

    /**
     * Clears loading before the base handling, so a failed request does not leave the dialog stuck
     * loading.
     */
    override fun handleFailure(failure: IFailure, fetcher: () -> Unit) {

        updateState(state.copy(loading = false))

        super.handleFailure(failure, fetcher)

    }

    private fun handleGetMatchFailure(failure: IFailure, fetcher: () -> Unit) {

        postEffect(UserDialogEvent.ShowFailure)
    }

    /**
     * Only the user is replaced here. Loading is not touched because restore never sets it.
     */
    private fun handleGetUserResult(user: IUser) {
        updateState(state.copy(user = user))
    }
}
