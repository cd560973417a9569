/*
 * Validates login parameters by running the email check and then the password check, reporting
 * only the first failure found.
 */
package app.validation

import app.auth.LoginParams
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class ValidateCredentials(
    private val validateEmailUseCase: ValidateEmail,
    private val validatePasswordUseCase: ValidatePassword
) : UseCase<LoginParams, Unit>() {

    override suspend fun run(params: LoginParams): Result2<IFailure, Unit> {
        // Returning here skips the password check whenever the email is invalid.
        validateEmailUseCase.run(params.email).let { emailValidated ->
            if (emailValidated is Result2.Failure)
                return emailValidated
        }
        return validatePasswordUseCase.run(params.password)
    }

}
