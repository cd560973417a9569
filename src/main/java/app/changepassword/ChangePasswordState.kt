/*
 * State for the password change form, read through ChangePasswordStateView; all fields have
 * defaults, so ChangePasswordState() starts not loading, with default InputValue inputs.
 */
package app.changepassword

import com.quadevik.presentation.widgets.input.InputValue

data class ChangePasswordState(
    override val showLoading: Boolean = false,
    override val currentPassword: InputValue = InputValue(),
    override val newPassword: InputValue = InputValue(),
    override val newPasswordConfirm: InputValue = InputValue()
) : ChangePasswordStateView
