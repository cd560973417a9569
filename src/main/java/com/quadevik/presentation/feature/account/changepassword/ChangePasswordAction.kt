/*
 * Defines the inputs the change-password screen sends to its view model: per-field text edits and
 * a final submit action.
 */
package com.quadevik.presentation.feature.account.changepassword

import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew

sealed class ChangePasswordAction {
    // @formatter:off
    data class CurrentPasswordChanged(val currentPassword: String) : ChangePasswordAction()
    data class NewPasswordChanged(val newPassword: String) : ChangePasswordAction()
    data class NewPasswordConfirmChanged(val newPasswordConfirm: String) : ChangePasswordAction()
    /**
     * Unlike the edit actions, the submit action carries domain types, which the view model passes
     * unchanged into the use case params.
     */
    data class ChangePassword(
        val password: Password,
        val passwordNew: PasswordNew,
        val passwordConfirm: PasswordConfirm
    ) : ChangePasswordAction()
    // @formatter:on
}
