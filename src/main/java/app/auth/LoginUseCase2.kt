/*
 * Logs in by passing the given string to loginWithFacebook, then refreshes the session with the
 * access token it returns, then runs the Firebase token store step. The first failure stops the
 * chain and is returned.
 */
package app.auth

import app.core.AuthRepository
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import app.auth.usecase.StoreFirebaseTokenUseCase

class LoginUseCase2(private val authRepository: AuthRepository,
                    private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase):
        UseCase<String, Unit>() {

    override suspend fun execute(params: String): Result2<IFailure, Unit> {
        val loginResult = authRepository.loginWithFacebook(params)
        if(loginResult is Result2.Failure){
            return loginResult
        }

        // The cast assumes any non-Failure result is a Success. Its value is the access token that
        // refreshToken takes.
        val accessToken = (loginResult as Result2.Success).value

        val updateResult = authRepository.refreshToken(accessToken)
        if(updateResult is Result2.Failure){
            return updateResult
        }

        // Runs only after both repository calls succeed, and its result, success or failure,
        // becomes the login result.
        val updateAccessTokenResult = updateFirebaseTokenUseCase.execute(Unit)
        return updateAccessTokenResult
    }
}
