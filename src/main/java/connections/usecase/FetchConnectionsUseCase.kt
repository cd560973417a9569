package connections.usecase

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.ConnectionsRepository
import app.core.result.Result2

/**
 * Use case to fetch connections.
 *
 * Gets the current authenticated user's session and fetches their connections.
 * A failure to get the session is returned as is.
 */
class FetchConnectionsUseCase(
    private val connectionsRepository: ConnectionsRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<IUser>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<IUser>> {
        // The session is fetched on every call and not cached, so connections are always loaded
        // for the current user. A session failure is returned unchanged.
        return when (val sessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                val session = sessionResult.value
                connectionsRepository.fetchConnectionsInternal(session, Unit)
            }
            is Result2.Failure -> sessionResult
        }
    }
}
