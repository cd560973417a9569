/*
 * Provides the current user's connections as domain users through two paths. observeConnections
 * returns the inherited getRepositoryDataFlow with no parameter, and requestApi and mapResponse
 * supply the request for, and conversion of, UserDto lists used by the inherited base class.
 * fetchFilteredConnections instead calls the filter endpoint directly through ApiCaller.
 */
package app.connections

import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.dto.user.UserDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

import api.call.ApiCaller
import app.log.Logger
import app.mapping.toUser
import app.core.result.Result2
import connections.GarraTixRepository
import kotlinx.coroutines.flow.Flow

class ConnectionsRepository(
    private val connectionsApi: ConnectionsApi,
    logger: Logger
) : BaseConnectionUseCase<Unit, List<UserDto>>(logger), GarraTixRepository {

    override suspend fun mapResponse(user: AuthSession, param: Unit, data: List<UserDto>): List<IUser> {
        return data.map { it.toUser() }
    }

    override suspend fun requestApi(
        token: BrearToken,
        user: IUser,
        param: Unit
    ): retrofit2.Response<List<UserDto>> {
        // Only the token's raw value is sent; user and param play no part in the request.
        return connectionsApi.getGarraTix(token.value)
    }

    override suspend fun observeConnections(user: AuthSession): Flow<Result2<IFailure, List<IUser>>> {
        return getRepositoryDataFlow(user, Unit)
    }


    override suspend fun fetchFilteredConnections(
        authSession: AuthSession,
        filter: PlayersFilter
    ): Result2<IFailure, List<IUser>> {
        // Every unset filter field is sent as null, and both ranking bounds are converted with
        // toInt.
        val result = ApiCaller.apiCall(
            call = { token ->
                connectionsApi.getGarraTixByFilter(
                    BearToken = token.value,
                    sportId = filter.sportType?.id(),
                    clubId = filter.club?.id?.value,
                    cityId = filter.city?.id?.value,
                    gender = filter.gender?.value(),
                    minRanking = filter.minRanking?.value?.toInt(),
                    maxRanking = filter.maxRanking?.value?.toInt()
                )
            },
            token = authSession.token
        )
        // A failure passes through unchanged; on success each UserDto is mapped with toUser.
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.data.map { it.toUser() })
        }
    }

    /**
     * 10 * 60 * 1000 gives 600000, which is ten minutes if read as milliseconds.
     */
    override fun getCacheTimeout(): Long = 10 * 60 * 1000L
}
