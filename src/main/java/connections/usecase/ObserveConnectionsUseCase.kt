package connections.usecase

import app.auth.GetSessionUseCase
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import connections.ConnectionsRepository
import app.core.result.Result2

/**
 * Use case to observe reactive updates to the connections list.
 *
 * Gets the current authenticated user's session and returns a Flow of Results.
 * A failure to get the session is emitted as a single-value Flow.
 */
class ObserveConnectionsUseCase(
    private val connectionsRepository: ConnectionsRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<IUser>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<IUser>>> {
        // The session is read once, when the flow is built. Every later emission from the
        // repository flow uses that same session.
        return when (val sessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                val session = sessionResult.value
                connectionsRepository.loadConnections(session)
            }
            is Result2.Failure -> flowOf(sessionResult)
        }
    }
}
