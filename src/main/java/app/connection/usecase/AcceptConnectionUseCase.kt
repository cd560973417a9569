/*
 * Accepts a user's connection invitation and updates two local lists. run first gets the token,
 * and a token failure is returned as it is. With the token, acceptInvitation is called for
 * params.userId, and a failure there also returns at once with no local change. On success, one
 * user is moved from the inbox to the connections, and the same success is returned.
 */
package app.connection.usecase

import app.auth.GetTokenUseCase
import app.core.UserRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.ConnectionsRepository
import connections.InboxConnectionsRepository

/** Accepts the user's connection request: the user leaves the inbox and joins the connections. */
class AcceptConnectionUseCase(
    private val scalaUsersRepository: UserRepository,
    private val inboxConnectionsRepository: InboxConnectionsRepository,
    private val connectionsRepository: ConnectionsRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<AcceptConnectionParams, IUser>() {

  override suspend fun run(params: AcceptConnectionParams): Result2<IFailure, IUser> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success ->
          when (val userResult = scalaUsersRepository.acceptInvitation(tokenResult.value, params.userId)) {
            is Result2.Failure -> userResult
            is Result2.Success -> {
              // Both local updates use the user that acceptInvitation returned, not params.userId.
              inboxConnectionsRepository.removeConnection(userResult.value)
              connectionsRepository.addConnection(userResult.value)
              userResult
            }
          }
      }
}
