/*
 * Validates a change-password request, then sends the change to the user account repository with a
 * token from a fresh login. Each step returns a Result2 and is chained with flatMap, so the first
 * failure skips the remaining steps and becomes the result. The login path gets a token from
 * GetTokenUseCase, loads the current user with it, reads the profile email, and logs in with that
 * email and the current password.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.AuthRepository
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class ChangePasswordUseCase(
    private val changePasswordValidateUseCase: ChangePasswordValidateUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val userRepository: UserAccountRepository,
    private val authRepository: AuthRepository
) :
    UseCase<ChangePasswordParams, Unit>() {

    /**
     * All validation runs before any repository call, so invalid input never reaches
     * authRepository or userRepository.
     */
    override suspend fun run(params: ChangePasswordParams): Result2<IFailure, Unit> =

        changePasswordValidateUseCase.run(params)
            .flatMap {
                // The build flavor ("production") is compared with "ltaproduction"
                if ("production".equals("ltaproduction", ignoreCase = true)) {

                    val token = authRepository.getStoredToken().success!!

                    userRepository.changePassword(
                        token = token,
                        currentPassword = params.password,
                        newPassword = params.passwordNew
                    )
                } else {
                    // The current user is re-authenticated here before the change is sent.
                    changePassword(params)
                }
            }

    /**
     * The current password is sent twice: once to log in, and again as currentPassword in the
     * change call, which uses the login's token.
     */
    private suspend fun changePassword(params: ChangePasswordParams) =

        authenticateCurrentUser(params)
            .flatMap { token ->
                userRepository.changePassword(
                    token = token,
                    currentPassword = params.password,
                    newPassword = params.passwordNew
                )
            }

    private suspend fun authenticateCurrentUser(params: ChangePasswordParams) =

        loadCurrentUser()
            .flatMap {
                // A profile with a null email fails as Unauthorized with an empty message, and no
                // login is attempted.
                val email = it.profile().email
                    ?: return@flatMap Result2.Failure(Failure.Unauthorized(""))
                authRepository.loginWithEmail(email = Email(email), password = params.password)
            }

    /**
     * If the token lookup fails, getCurrentUser is not called and that failure is returned.
     */
    private suspend fun loadCurrentUser() =

        getTokenUseCase.run(Unit)
            .flatMap {
                this.userRepository.getCurrentUser(token = it)
            }
}
