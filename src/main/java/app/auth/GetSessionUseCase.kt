package app.auth

import app.core.Result
import app.core.usecase.UseCase
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.error.IFailure
import app.password.GetUserByToken

class GetSessionUseCase(
  private val getTokenUseCase: GetTokenUseCase,
  private val getUserUseCase: GetUserByToken
) : UseCase<Unit, Result<IFailure, AuthSession>>() {

  override suspend fun run(params: Unit): Result<IFailure, AuthSession> {
    val token = getTokenUseCase.run(Unit)
    val user = getUserUseCase.run(Unit)

    // Both calls run before either result is checked, so a token failure is returned even when the
    // user lookup also failed.
    if (token is Result.Failure) return token
    if (user is Result.Failure) return user

    return (token as Result.Success).let {
      (user as Result.Success).let {
        Result.Success(AuthSession(token.value, user.value))
      }
    }
  }
}
