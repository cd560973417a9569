/*
 * Returns the auth repository's stored token unchanged, exposing that repository call through the
 * common UseCase interface.
 */
package app.auth

import app.core.AuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.IFailure

class GetTokenUseCase(
  private val authRepository: AuthRepository
) : UseCase<Unit, Token>() {

  override suspend fun run(params: Unit): Result2<IFailure, Token> {
    return authRepository.getStoredToken()
  }
}
