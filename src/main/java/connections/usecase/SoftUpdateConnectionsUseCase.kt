package connections.usecase

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.ConnectionsRepository
import app.core.result.Result2

/**
 * Use case to soft update connections.
 *
 * Gets the current authenticated user's session and soft updates their connections.
 * A failure to get the session is returned as is.
 */
class SoftUpdateConnectionsUseCase(
    private val connectionsRepository: ConnectionsRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<IUser>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<IUser>> {
        // The session is fetched on each call. A session failure is returned as is, and the
        // repository is not called.
        return when (val sessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                val session = sessionResult.value
                // Same shape as FetchConnectionsUseCase, but this calls fetchConnections (the cache while
                // fresh) instead of fetchConnectionsInternal.
                connectionsRepository.fetchConnections(session, Unit)
            }
            is Result2.Failure -> sessionResult
        }
    }
}
