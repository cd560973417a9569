package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class LogoutUseCase(
  private val authRepository: AuthRepository,
  private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : UseCase<String, Unit>() {

  private suspend fun updateFirebaseToken(): Result2<IFailure, Unit> {
    return updateFirebaseTokenUseCase.run(Unit)
  }

  /**
   * params (the USTA access token) goes to loginWithUstaToken; if that fails, the Firebase token
   * update is skipped and that failure is returned.
   */
  override suspend fun run(params: String): Result2<IFailure, Unit> {
    val unregistered = authRepository.loginWithUstaToken(params)
    if (unregistered is Result2.Failure) return unregistered

    return updateFirebaseToken()
  }
}
