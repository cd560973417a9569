package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class SessionCleanupUseCase(
  private val authRepository: AuthRepository,
  private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : UseCase<String, Unit>() {

  private suspend fun clearFirebaseToken(): Result2<IFailure, Unit> {
    return updateFirebaseTokenUseCase.run(Unit)
  }

  /**
   * params (the KNLTB token) goes to loginWithKnltbToken; if that fails, the Firebase token update
   * never runs and that failure is returned.
   */
  override suspend fun run(params: String): Result2<IFailure, Unit> {
    val cleanupResult = authRepository.loginWithKnltbToken(params)
    if (cleanupResult is Result2.Failure) return cleanupResult

    return clearFirebaseToken()
  }
}
