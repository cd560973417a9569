/*
 * Gets the token, then asks the user repository to remove the connection for params.userId. A
 * failure at either step is returned at once and leaves the local list alone. On success, the
 * returned user is taken out of the connections repository and that result is passed back.
 */
package app.connection.usecase

import app.auth.GetTokenUseCase
import app.core.UserRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.ConnectionsRepository

/** Removes the connection with the user (status NONE) and drops the user from the connections. */
class CancelConnectionUseCase(
    private val scalaUsersRepository: UserRepository,
    private val connectionsRepository: ConnectionsRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<CancelConnectionParams, IUser>() {

  override suspend fun run(params: CancelConnectionParams): Result2<IFailure, IUser> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success ->
          when (val userResult = scalaUsersRepository.removeConnection(tokenResult.value, params.userId)) {
            is Result2.Failure -> userResult
            is Result2.Success -> {
              // Unlike accept and decline, this use case does not touch the inbox.
              connectionsRepository.removeConnection(userResult.value)
              userResult
            }
          }
      }
}
