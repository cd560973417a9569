/*
 * Drives a user dialog by turning each UserAction into a use-case call and reporting results as
 * UserState updates and UserDialogEvent effects. Restore fills state.user, and every other action
 * reads state.user and does nothing while it is null, so a user must be present before they work.
 * The three invitation actions set loading before their request and, on success, clear it while
 * swapping in the returned user. The overridden handleFailure clears loading before the base
 * handling, while Restore failures dispatch Dismiss instead.
 */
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

/**
 * failureHandler, baseContext and initialState go to EffectViewModel, and the five use cases are
 * plain parameters that only the onAction lambda captures.
 */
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
                // Restore needs no input, and its failures post Dismiss instead of going
                // through handleFailure.
                userRestoreUseCase.executeSingle(
                    Unit,
                    onResult = ::handleGetUserResult,
                    onFailure = ::handleGetMatchFailure
                )
            }
            is UserAction.HoldAction -> {
                // Read once so the hold request and the OpenUserSettings event refer to the same user. With no
                // user loaded, the action does nothing.
                val user = state.user
                if (user != null) {
                    // Hold never touches loading, unlike the invitation actions below.
                    userHoldUseCase.executeSingle(
                        user,
                        onResult = {
                            UserDialogEvent.OpenUserSettings(user).dispatchEffect()
                        }
                    )
                }
            }
            is UserAction.DismissAction -> {
                // Dismiss runs no use case and only emits OpenUserProfile for the current user;
                // with no user it emits nothing.
                val user = state.user
                if (user != null) {
                    UserDialogEvent.OpenUserProfile(user).dispatchEffect()
                }
            }
            is UserAction.SendInvitationAction -> {
                val user = state.user
                if (user != null) {
                    // Setting loading before the request means onResult must clear it; it also
                    // replaces state.user with the user the use case returns, so later actions use
                    // the updated user.
                    state.copy(loading = true).updateState()
                    sendConnectionInviteUseCase.executeSingle(
                        ConnectionInviteParams(user.id()),
                        onResult = { invited ->
                            state.copy(loading = false, user = invited).updateState()
                            UserDialogEvent.InvitationSent(invited).dispatchEffect()
                        }
                    )
                }
            }
            is UserAction.AcceptInvitationAction -> {
                val user = state.user
                if (user != null) {
                    // Same pattern as sending: loading on, then loading off together with the
                    // returned user before Connected is dispatched.
                    state.copy(loading = true).updateState()
                    acceptedInvitationUseCase.executeSingle(
                        AcceptConnectionParams(user.id()),
                        onResult = { accepted ->
                            state.copy(loading = false, user = accepted).updateState()
                            UserDialogEvent.Connected(accepted).dispatchEffect()
                        }
                    )
                }
            }
            is UserAction.RevokeInvitationAction -> {
                val user = state.user
                if (user != null) {
                    // The returned user replaces the current one, so Disconnected and later state
                    // carry the use case's result.
                    state.copy(loading = true).updateState()
                    revokeInvitationUseCase.executeSingle(
                        GetUserConnectionParams(user.id()),
                        onResult = { revoked ->
                            state.copy(loading = false, user = revoked).updateState()
                            UserDialogEvent.Disconnected(revoked).dispatchEffect()
                        }
                    )
                }
            }
        }
    }

    /**
     * The override refers to the lambda built above rather than a method.
     */
    override val actionHandler: (UserAction) -> Unit = onAction

    override fun handleFailure(failure: IFailure, fetcher: (() -> Unit)?) {

        // Clearing loading first means a failed request that set it does not leave the dialog
        // stuck loading; the failure and fetcher then pass unchanged to the base handling.
        state.copy(loading = false).updateState()

        super.handleFailure(failure, fetcher)

    }

    private fun handleGetMatchFailure(failure: IFailure, fetcher: (() -> Unit)?) {

        // A failed restore closes the dialog and leaves state, including loading, as it was.
        UserDialogEvent.Dismiss.dispatchEffect()
    }

    private fun handleGetUserResult(user: IUser) {
        // Only the user changes; loading is left alone because Restore never sets it.
        state.copy(user = user).updateState()
    }
}
