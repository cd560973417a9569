/*
 * Fetches an auth token, rejects the invitation from the user with params.userId, then removes
 * that user from the inbox and outbox connections, in that order. A Failure from the token or
 * rejection step is returned at once, and the later calls do not run.
 */
package app.connection.usecase

import connections.InboxConnectionsRepository
import connections.OutboxConnectionsRepository
import app.auth.GetTokenUseCase
import app.core.UserRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetUserConnectionUseCase(
    private val scalaUsersRepository: UserRepository,
    private val inboxConnectionsRepository: InboxConnectionsRepository,
    private val outboxConnectionsRepository: OutboxConnectionsRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<GetUserConnectionParams, IUser>() {

  override suspend fun run(
      params: GetUserConnectionParams
  ): Result2<IFailure, IUser> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success ->
          when (val userResult = scalaUsersRepository.rejectInvitation(tokenResult.value, params.userId)) {
            is Result2.Failure -> userResult
            is Result2.Success -> {
              // The same user object returned by rejectInvitation is passed to both repositories
              // and is also the value returned on success.
              val user = userResult.value
              // the inbox update's result is not checked
              inboxConnectionsRepository.removeConnection(user)
              // This runs after the inbox removal, so the inbox may already have dropped the user when this
              // save fails.
              val saved = outboxConnectionsRepository.removeConnection(user)
              // The outbox Failure wins if present, otherwise the rejected user is returned, so an
              // inbox failure never changes the result.
              if (saved is Result2.Failure) saved else userResult
            }
          }
      }
}
