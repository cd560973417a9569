/*
 * Loads the outbox connection list in one call: it looks up the current session, then asks the
 * repository's fetchConnectionsInternal for the users, passing Unit as the second argument.
 */
package app.outbox.connections

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import connections.OutboxConnectionsRepository
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class FetchOutboxConnections(
    private val outboxConnectionsRepository: OutboxConnectionsRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<IUser>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<IUser>> {
        // A failed session lookup is returned at once, so the repository is never called without a
        // session.
        val session = getAuthSessionUseCase.run(Unit).let { result ->
            when (result) {
                is Result2.Failure -> return result
                is Result2.Success -> result.value
            }
        }
        return outboxConnectionsRepository.fetchConnectionsInternal(session, Unit)
    }
}
