package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.Result
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class LogoutUseCase(
  private val authRepository: AuthRepository,
  private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : UseCase<String, Result<IFailure, Unit>>() {

  private suspend fun updateFirebaseToken(): Result<IFailure, Unit> {
    return updateFirebaseTokenUseCase.run(Unit)
  }

  /**
   * params goes to unregisterFirebaseToken; if that fails, the Firebase token update is skipped
   * and that failure is returned.
   */
  override suspend fun run(params: String): Result<IFailure, Unit> {
    val unregistered = authRepository.unregisterFirebaseToken(params)
    if (unregistered is Result.Failure) return unregistered

    return updateFirebaseToken()
  }
}
