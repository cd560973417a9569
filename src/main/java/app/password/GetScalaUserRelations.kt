/*
 * Finds the signed-in user's connections that match a search text, then maps them to a list of
 * users. Session, search and mapping run in that order, and the first failure is returned
 * unchanged, so the later steps are skipped.
 */
package app.password

import app.auth.GetSessionUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.connections2.UserRelationParams
import app.core.result.Result2
import app.core.UserRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetScalaUserRelations(private val scalaUsersRepository: UserRepository,
                                     private val mapUserRelationUseCase: ConnectionsSoftUpdateUseCase,
                                     private val getAuthSessionUseCase: GetSessionUseCase
): UseCase<EventLogger, List<IUser>>() {

    /**
     * Only params.relation is read from the parameters. A failed session lookup ends the call
     * before any search is made.
     */
    override suspend fun run(params: EventLogger): Result2<IFailure, List<IUser>> {
        return when (val getUserSessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> getUserSessionResult
            is Result2.Success -> {
                // The session supplies both the token and the user id, and params.relation is the
                // text searched for.
                when (val getConnectionsResult =
                    scalaUsersRepository.searchConnections(getUserSessionResult.value.token, getUserSessionResult.value.user.id(), params.relation)) {
                    is Result2.Failure -> getConnectionsResult
                    is Result2.Success -> {
                        // The raw search result is wrapped in UserRelationParams. The mapping use
                        // case's result, success or failure, is returned as this method's result.
                        mapUserRelationUseCase.execute(
                            UserRelationParams(getConnectionsResult.value)
                        )
                    }
                }
            }
        }
    }
}
