/*
 * Loads the invitations the user has sent and keeps them in the inherited cache. requestApi calls
 * ConnectionsApi.getSentInvites with the session token, and mapResponse converts each UserDto into
 * a user. loadSentInvites exposes the repository's data flow for the session, using Unit as params
 * because the token is the request's only input.
 */
package app.connections

import connections.OutboxConnectionsRepository
import app.log.Logger
import app.mapping.toUser
import app.core.result.Result2
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.dto.user.UserDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.domain.error.IFailure
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

class FetchSentInvitesUseCase(
    private val connectionsApi: ConnectionsApi,
    logger: Logger
) : BaseConnectionUseCase<Unit, List<UserDto>>(logger), OutboxConnectionsRepository {

    override suspend fun mapResponse(
        authSession: AuthSession,
        params: Unit,
        response: List<UserDto>
    ): List<IUser> {
        return response.map { dto ->
            val user = dto.toUser()
            // Every sent invite is tagged INVITE_OUTCOME, which separates it from received invites
            // and from connections built by the sibling use cases.
            user.updateRelationStatus(UserRelationStatus.INVITE_OUTCOME)
            user
        }
    }

    override suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        parameters: Unit
    ): Response<List<UserDto>> {
        // Only the token value is passed. The user and parameters arguments are not used.
        return connectionsApi.getSentInvites(brearToken.value)
    }

    override suspend fun loadSentInvites(authSession: AuthSession): Flow<Result2<IFailure, List<IUser>>> {
        return getRepositoryDataFlow(authSession, Unit)
    }
}
