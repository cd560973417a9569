/*
 * Gets the token, then calls rejectInvitation for params.userId. A failure at either step is
 * returned as it is, with no local change. On success, the user that rejectInvitation returned is
 * removed from the inbox, and that result is passed back.
 */
package app.connection.usecase

import app.auth.GetTokenUseCase
import app.core.UserRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.InboxConnectionsRepository

/** Declines the user's connection request, which then leaves the inbox. */
class DeclineConnectionUseCase(
    private val scalaUsersRepository: UserRepository,
    private val inboxConnectionsRepository: InboxConnectionsRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<DeclineConnectionParams, IUser>() {

  override suspend fun run(params: DeclineConnectionParams): Result2<IFailure, IUser> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success ->
          when (val userResult = scalaUsersRepository.rejectInvitation(tokenResult.value, params.userId)) {
            is Result2.Failure -> userResult
            is Result2.Success -> {
              // The connections repository is not touched here; only the inbox changes.
              inboxConnectionsRepository.removeConnection(userResult.value)
              userResult
            }
          }
      }
}
