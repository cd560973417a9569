/*
 * Loads a user's connections for the current token and maps each one's relation through the
 * connections use case. run gets a token, fetchUsers reads the connection list, and the whole list
 * goes to the relation mapping in a single call. A failure from any step is returned as is and
 * ends the chain.
 */
package app.usecase.user

import app.auth.GetTokenUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.connections2.UserRelationParams
import app.core.result.Result2
import app.core.UserRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetUsersForToken(
    private val scalaUsersRepository: UserRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val mapUserRelationUseCase: ConnectionsSoftUpdateUseCase
) : UseCase<GetUserConnectionsParams, List<IUser>>() {

    override suspend fun run(params: GetUserConnectionsParams): Result2<IFailure, List<IUser>> {
        return when (val result = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> result
            is Result2.Success -> this.fetchUsers(result.value, params)
        }
    }

    private suspend fun fetchUsers(
        token: Token,
        params: GetUserConnectionsParams
    ): Result2<IFailure, List<IUser>> {
        // params.id picks whose connections are read; an empty list still goes on to the relation
        // use case.
        return when (val result = this.scalaUsersRepository.getUserConnections(token, params.id)) {
            is Result2.Failure -> result
            is Result2.Success -> mapUserRelationUseCase.run(UserRelationParams(users = result.value))
        }
    }
}
