/*
 * Read-only view of the account form inputs: email, password and confirmation.
 */
package app.registration.state

import com.quadevik.presentation.widgets.input.InputValue

interface AccountDetails {
    val password: InputValue
    val email: InputValue
    val passwordConfirm: InputValue
}
