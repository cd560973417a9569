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
    failureHandler = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    private val context = appContext

    /**
     * Editing a field replaces its InputValue with error = null, so an error shown from a previous
     * submit clears as soon as the user types.
     */
    override val actionHandler: (ChangePasswordAction) -> Unit = { action ->
        when (action) {
            is ChangePasswordAction.CurrentPasswordChanged -> updateState(
                state.copy(
                    currentPassword = InputValue(text = action.currentPassword, error = null)
                )
            )

            is ChangePasswordAction.NewPasswordChanged -> updateState(
                state.copy(
                    newPassword = InputValue(text = action.newPassword, error = null)
                )
            )

            is ChangePasswordAction.NewPasswordConfirmChanged -> updateState(
                state.copy(
                    newPasswordConfirm = InputValue(text = action.newPasswordConfirm, error = null)
                )
            )

            is ChangePasswordAction.ChangePassword -> {
                // Loading is set before the request, and every branch of both result handlers sets
                // it back to false.
                updateState(state.copy(showLoading = true))
                val params = ChangePasswordParams(
                    password = action.password,
                    passwordNew = action.passwordNew,
                    passwordConfirm = action.passwordConfirm
                )
                // Retry dispatches a new ChangePassword with the same three values, so it runs
                // through this branch again and shows loading again.
                runUseCase(changePasswordUseCase, params, ::handleChangePasswordResponse, ::handleChangePasswordFailure) {
                    dispatch(
                        ChangePasswordAction.ChangePassword(
                            action.password, action.passwordNew, action.passwordConfirm
                        )
                    )
                }
            }
        }
    }

    /**
     * Validation failures become an error on the matching field, connection failures go to the
     * base handler with the retry, and anything else becomes a generic error effect.
     */
    private fun handleChangePasswordFailure(failure: IFailure, retryAction: () -> Unit) {
        val errorMessage = failure.errorMessage
        logger.logWarning(TAG, "handleCompleteAccountFailure -> failure: $failure, errorMessage: $errorMessage")
        when (failure) {
            is ValidationFailure.WrongPassword -> {
                // Keeps the text already typed and only attaches the message built from
                // failure.cause.
                updateState(state.copy(
                    showLoading = false,
                    currentPassword = InputValue(
                        text = state.currentPassword.text, error = passwordErrorMessage(failure.cause, context)
                    )))
            }
            is ValidationFailure.WrongPasswordNew -> {
                updateState(state.copy(
                    showLoading = false,
                    newPassword = InputValue(
                        text = state.newPassword.text, error = newPasswordErrorMessage(failure.cause, context)
                    )))
            }
            is ValidationFailure.WrongPasswordConfirm -> {
                updateState(state.copy(
                    showLoading = false,
                    newPasswordConfirm = InputValue(
                        text = state.newPasswordConfirm.text, error = passwordConfirmErrorMessage(failure.cause, context)
                    )))
            }

            is Failure.NetworkConnection -> {
                updateState(state.copy(showLoading = false))
                handleFailure(failure, retryAction)
            }
            else -> {
                updateState(state.copy(showLoading = false))
                // The failure's own errorMessage is only logged, and in this branch the user
                // always sees this fixed string.
                val errorText = context.getString(R.string.error_password_change_failed)
                sendEffect(ChangePasswordEffect.ShowError(errorText))
            }
        }
    }

    /**
     * Field values stay in state after success. Only the loading flag is reset, after the info
     * effect is sent.
     */
    private fun handleChangePasswordResponse(unit: Unit) {
        logger.logWarning(TAG, "handleCompleteAccountResponse...")
        val message = context.getString(R.string.info_password_changed)
        sendEffect(ChangePasswordEffect.ShowInfo(message))
        updateState(state.copy(showLoading = false))
    }
}
