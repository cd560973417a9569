/*
 * Builds an AuthSession by pairing the stored token with the current user from two injected use
 * cases. Both lookups run before either result is checked.
 */
package app.auth

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.error.IFailure
import app.password.GetUserByToken

class GetSessionUseCase(
  private val getTokenUseCase: GetTokenUseCase,
  private val getUserUseCase: GetUserByToken
) : UseCase<Unit, AuthSession>() {

  override suspend fun run(params: Unit): Result2<IFailure, AuthSession> {
    val token = getTokenUseCase.run(Unit)
    val user = getUserUseCase.run(Unit)

    // If both fail, the token failure is returned and the user failure is dropped.
    if (token is Result2.Failure) return token
    if (user is Result2.Failure) return user

    return (token as Result2.Success).let {
      (user as Result2.Success).let {
        Result2.Success(AuthSession(token.value, user.value))
      }
    }
  }
}
