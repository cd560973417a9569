/*
 * Read-only view of the password change state: a loading flag and three input values.
 */
package app.changepassword

import com.quadevik.presentation.widgets.input.InputValue

interface ChangePasswordStateView {
    val showLoading: Boolean
    val currentPassword: InputValue
    val newPasswordConfirm: InputValue
    val newPassword: InputValue
}
