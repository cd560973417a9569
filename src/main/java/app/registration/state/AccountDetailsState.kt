/*
 * Immutable implementation of AccountDetails; each input starts as a new default InputValue, so
 * changes go through copy.
 */
package app.registration.state

import com.quadevik.presentation.widgets.input.InputValue

data class AccountDetailsState(
    override val email: InputValue = InputValue(),
    override val password: InputValue = InputValue(),
    override val passwordConfirm: InputValue = InputValue(),
): AccountDetails
