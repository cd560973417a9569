package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.Result
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class SessionCleanupUseCase(
  private val authRepository: AuthRepository,
  private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : UseCase<String, Result<IFailure, Unit>>() {

  private suspend fun clearFirebaseToken(): Result<IFailure, Unit> {
    return updateFirebaseTokenUseCase.run(Unit)
  }

  /**
   * params goes to removeStoredToken; if that fails, the Firebase token update never runs and that
   * failure is returned.
   */
  override suspend fun run(params: String): Result<IFailure, Unit> {
    val cleanupResult = authRepository.removeStoredToken(params)
    if (cleanupResult is Result.Failure) return cleanupResult

    return clearFirebaseToken()
  }
}
