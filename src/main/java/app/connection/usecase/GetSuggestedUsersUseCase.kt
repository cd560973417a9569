/*
 * Fetches an auth token, then either lists users near a latitude and longitude, or invites one
 * user by id and updates that user's connection records. Each step returns its Failure unchanged,
 * so a later call runs only when the earlier one succeeds. The invite path adds the user to the
 * outbox connections and then removes them from the garraTix connections.
 */
package app.connection.usecase

import connections.OutboxConnectionsRepository
import connections.GarraTixRepository
import app.auth.GetTokenUseCase
import app.core.UserRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetSuggestedUsersUseCase(
    private val scalaUsersRepository: UserRepository,
    private val outboxConnectionsRepository: OutboxConnectionsRepository,
    private val garraTixRepository: GarraTixRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<ConnectionInviteParams, IUser>() {

  /**
   * A token Failure is returned as is; otherwise the token, lat and lng go to getGarraTix, and its
   * result is returned unchanged.
   */
  suspend fun getSuggestedUsers(lat: String, lng: String): Result2<IFailure, List<IUser>> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success -> scalaUsersRepository.getGarraTix(tokenResult.value, lat, lng)
      }

  override suspend fun run(
      params: ConnectionInviteParams
  ): Result2<IFailure, IUser> =
      when (val tokenResult = getTokenUseCase.execute(Unit)) {
        is Result2.Failure -> tokenResult
        is Result2.Success ->
          when (val userResult = scalaUsersRepository.invite(tokenResult.value, params.userId)) {
            is Result2.Failure -> userResult
            is Result2.Success -> {
              val user = userResult.value
              // the outbox update's result is not checked
              outboxConnectionsRepository.addConnection(user)
              // Only this removal can replace the invite result: its Failure is returned,
              // otherwise the invited user from the invite call.
              val saved = garraTixRepository.removeConnection(user)
              if (saved is Result2.Failure) saved else userResult
            }
          }
      }
}
