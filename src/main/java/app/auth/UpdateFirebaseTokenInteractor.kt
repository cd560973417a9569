/*
 * Chains three steps, each run only if the one before succeeded: log in with the given string,
 * refresh using the login's success value, then store the Firebase token. The first failure is
 * returned unchanged and stops the chain.
 */
package app.auth

import app.core.AuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import app.auth.usecase.StoreFirebaseTokenUseCase
import com.quadevik.domain.error.IFailure

class UpdateFirebaseTokenInteractor(
    private val authRepository: AuthRepository,
    private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase,
) : UseCase<String, Unit>() {
    override suspend fun invoke(params: String): Result2<IFailure, Unit> {
        val refreshResult = when (val result = authRepository.loginWithLtaToken(params)) {
            is Result2.Failure -> result
            is Result2.Success -> authRepository.refreshToken(result.value)
        }
        return when (refreshResult) {
            is Result2.Failure -> refreshResult
            is Result2.Success -> updateFirebaseTokenUseCase(Unit)
        }
    }
}
