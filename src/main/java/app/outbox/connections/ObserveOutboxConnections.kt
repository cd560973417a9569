/*
 * Builds a stream of user lists: after a successful session lookup it hands back the repository's
 * loadSentInvites flow for that session.
 */
package app.outbox.connections

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import connections.OutboxConnectionsRepository
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveOutboxConnections(
    private val outboxConnectionsRepository: OutboxConnectionsRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<IUser>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<IUser>>> {
        // A session failure is wrapped in flowOf, so the caller still gets a Flow, which emits
        // that single failure and then completes without touching the repository.
        val session = getAuthSessionUseCase.run(Unit).let { result ->
            when (result) {
                is Result2.Failure -> return flowOf(result)
                is Result2.Success -> result.value
            }
        }
        return outboxConnectionsRepository.loadSentInvites(session)
    }
}
