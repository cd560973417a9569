/*
 * Checks a change-password request in three steps chained with flatMap: the current password, then
 * the new password, then the new password against its confirmation. The first failing check ends
 * the chain, and its failure is returned.
 */
package app.password

import app.core.usecase.UseCase
import app.validation.ValidateNewPassword
import app.validation.ValidatePassword
import app.validation.ValidatePasswords
import com.quadevik.domain.datatypes.Passwords
import com.quadevik.domain.error.IFailure

class ChangePasswordValidateUseCase(
    private val validatePasswordUseCase: ValidatePassword,
    private val ValidatePasswordNewUseCase: ValidateNewPassword,
    private val ValidatePasswordConfirmUseCase: ValidatePasswords
) : UseCase<ChangePasswordParams, Unit>() {

    override suspend fun run(params: ChangePasswordParams) =
        validatePasswords(params)

    private suspend fun validatePasswords(params: ChangePasswordParams) =
        validatePasswordUseCase.run(params.password)
            .flatMap {
                validateNewPassword(params)
            }

    private suspend fun validateNewPassword(params: ChangePasswordParams) =
        ValidatePasswordNewUseCase.run(params.passwordNew).flatMap {
            confirmPassword(params)
        }

    /**
     * The confirmation is paired with passwordNew, not with the current password.
     */
    private suspend fun confirmPassword(params: ChangePasswordParams) =
        this.ValidatePasswordConfirmUseCase.run(
            Passwords(
                password = params.passwordNew,
                passwordConfirm = params.passwordConfirm
            )
        )
}
