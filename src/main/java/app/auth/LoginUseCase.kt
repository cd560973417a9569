package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.Result
import app.core.usecase.UseCase
import app.validation.ValidateCredentials
import com.quadevik.domain.error.IFailure

/**
 * Přihlášení uživatele:
 * - validace vstupů
 * - získání tokenu
 * - předání tokenu repozitáři
 * - aktualizace firebase tokenu
 */
class LoginUseCase(
  private val authRepository: AuthRepository,
  private val loginValidateUseCase: ValidateCredentials,
  private val updateFirebaseTokenUseCase: StoreFirebaseTokenUseCase
) : UseCase<LoginParams, Result<IFailure, Unit>>() {

  /**
   * Each step runs only after the previous one succeeded; the first failure is returned as is.
   */
  override suspend fun run(params: LoginParams): Result<IFailure, Unit> {
    val validation = loginValidateUseCase.run(params)
    if (validation is Result.Failure) return validation

    val tokenResult = authRepository.loginWithEmail(params.email, params.password)
    if (tokenResult is Result.Failure) return tokenResult

    val token = (tokenResult as Result.Success).value

    // The token from login is handed to refreshToken before the Firebase token update.
    val refreshResult = authRepository.refreshToken(token)
    if (refreshResult is Result.Failure) return refreshResult

    return updateFirebaseTokenUseCase.run(Unit)
  }
}
