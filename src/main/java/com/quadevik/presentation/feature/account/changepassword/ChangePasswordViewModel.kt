/*
 * Drives the change-password screen: field edits copy the new text into state, and a submit action
 * shows loading and runs the password-change use case. The use case reports back through two
 * callbacks. Success emits an info effect. A failure either puts a message on the field it
 * concerns, passes network errors with a retry to handleFailure, or emits a generic error effect.
 * Every path that ends a request sets showLoading back to false.
 */
package com.quadevik.presentation.feature.account.changepassword

import android.content.Context
import app.changepassword.ChangePasswordState
import app.changepassword.ChangePasswordStateView
import app.password.ChangePasswordParams
import app.password.ChangePasswordUseCase
import app.photopick.AppFailureHandler
import app.ui.helpers.newPasswordErrorMessage
import app.ui.helpers.passwordConfirmErrorMessage
import app.ui.helpers.passwordErrorMessage
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputValue
import kotlin.coroutines.CoroutineContext

class ChangePasswordViewModel(
    appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChangePasswordState = ChangePasswordState(),
    changePasswordUseCase: ChangePasswordUseCase,
) : EffectViewModel<ChangePasswordStateView, ChangePasswordState, ChangePasswordAction, ChangePasswordEffect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    /**
     * Used to resolve the string resources for the error and info messages.
     */
    private val context = appContext

    /**
     * Editing a field resets its error to null, so a validation message from a failed submit
     * disappears once the user changes that field, while the other fields keep theirs.
     */
    override val actionHandler: (ChangePasswordAction) -> Unit = { action ->
        when (action) {
            is ChangePasswordAction.CurrentPasswordChanged -> state.copy(
                currentPassword = InputValue(text = action.currentPassword, error = null)
            ).updateState()

            is ChangePasswordAction.NewPasswordChanged -> state.copy(
                newPassword = InputValue(text = action.newPassword, error = null)
            ).updateState()

            is ChangePasswordAction.NewPasswordConfirmChanged -> state.copy(
                newPasswordConfirm = InputValue(text = action.newPasswordConfirm, error = null)
            ).updateState()

            is ChangePasswordAction.ChangePassword -> {
                // Loading is switched on before the call, and each callback below switches it off
                // again.
                state.copy(showLoading = true).updateState()
                val params = ChangePasswordParams(
                    password = action.password,
                    passwordNew = action.passwordNew,
                    passwordConfirm = action.passwordConfirm
                )
                // The retry lambda builds a new ChangePassword from the same three values and
                // dispatches it, so a retry runs this whole branch again, including turning
                // loading back on.
                changePasswordUseCase.executeSingle(params, ::handleChangePasswordResponse, ::handleChangePasswordFailure, retryAction = {
                    dispatch(
                        ChangePasswordAction.ChangePassword(
                            action.password, action.passwordNew, action.passwordConfirm
                        )
                    )
                })
            }
        }
    }

    /**
     * Only the three validation cases keep the current text and attach an error to that single
     * field. Any other non-network failure gets the generic password-change message as a one-off
     * effect instead of a field error.
     */
    private fun handleChangePasswordFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        val errorMessage = failure.errorMessage
        logger.logWarning(tag, "handleCompleteAccountFailure -> failure: $failure, errorMessage: $errorMessage")
        when (failure) {
            is ValidationFailure.WrongPassword -> {
                state.copy(
                    showLoading = false,
                    currentPassword = InputValue(
                        text = state.currentPassword.text, error = failure.cause.passwordErrorMessage(context)
                    )).updateState()
            }
            is ValidationFailure.WrongPasswordNew -> {
                state.copy(
                    showLoading = false,
                    newPassword = InputValue(
                        text = state.newPassword.text, error = failure.cause.newPasswordErrorMessage(context)
                    )).updateState()
            }
            is ValidationFailure.WrongPasswordConfirm -> {
                state.copy(
                    showLoading = false,
                    newPasswordConfirm = InputValue(
                        text = state.newPasswordConfirm.text, error = failure.cause.passwordConfirmErrorMessage(context)
                    )).updateState()
            }

            is Failure.NetworkConnection -> {
                // Loading is cleared first, then the failure goes to handleFailure together with
                // the retry callback built in the submit branch.
                state.copy(showLoading = false).updateState()
                handleFailure(failure, retryAction)
            }
            else -> {
                state.copy(showLoading = false).updateState()
                val errorText = context.getString(R.string.error_password_change_failed)
                ChangePasswordEffect.ShowError(errorText).dispatchEffect()
            }
        }
    }

    /**
     * Success carries no data; the info message is dispatched as an effect before loading is
     * cleared.
     */
    private fun handleChangePasswordResponse(unit: Unit) {
        logger.logWarning(tag, "handleCompleteAccountResponse...")
        val message = context.getString(R.string.info_password_changed)
        ChangePasswordEffect.ShowInfo(message).dispatchEffect()
        state.copy(showLoading = false).updateState()
    }
}
