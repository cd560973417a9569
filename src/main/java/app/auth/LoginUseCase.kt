/*
 * Signs a user in through four steps that stop at the first failure and return it unchanged.
 * Credentials are validated, email login yields a token, and the repository refreshes with that
 * token. Only then is the Firebase token updated.
 */
package app.auth

import app.auth.usecase.StoreFirebaseTokenUseCase
import app.core.AuthRepository
import app.core.result.Result2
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
) : UseCase<LoginParams, Unit>() {

  override suspend fun run(params: LoginParams): Result2<IFailure, Unit> {
    val validation = loginValidateUseCase.run(params)
    if (validation is Result2.Failure) return validation

    val tokenResult = authRepository.loginWithEmail(params.email, params.password)
    if (tokenResult is Result2.Failure) return tokenResult

    // The cast holds because a Failure was already returned on the line above.
    val token = (tokenResult as Result2.Success).value

    val refreshResult = authRepository.refreshToken(token)
    if (refreshResult is Result2.Failure) return refreshResult

    // The Firebase update result becomes the login result, so a failure here fails the login even
    // though the refresh succeeded.
    return updateFirebaseTokenUseCase.run(Unit)
  }
}
