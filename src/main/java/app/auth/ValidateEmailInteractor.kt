/*
 * Validates an email and, only if that succeeds, asks the repository for a password reset. A
 * failure from either step is returned unchanged. On success the email itself is returned in place
 * of the repository's value.
 */
package app.auth

import app.core.AuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import app.validation.ValidateEmail
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.error.IFailure

class ValidateEmailInteractor(
    private val authRepository: AuthRepository,
    private val validateEmailUseCase: ValidateEmail,
) : UseCase<EmailParams, Email>() {

    // Validates the address first; on success the original params email is used for the reset request.
    override suspend fun invoke(params: EmailParams): Result2<IFailure, Email> =
        when (val result = validateEmailUseCase(params.email)) {
            is Result2.Failure -> result
            is Result2.Success -> checkEmail(params.email)
        }

    /**
     * Calling this directly skips validation. Any repository success value is replaced by the
     * email passed in.
     */
    suspend fun checkEmail(email: Email): Result2<IFailure, Email> =
        when (val result = authRepository.requestPasswordReset(email)) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(email)
        }
}
