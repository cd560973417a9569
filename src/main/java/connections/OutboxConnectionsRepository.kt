/*
 * Reuses the cached-user contract with Unit params, since the session alone picks the list.
 */
package connections

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** Connection requests the signed-in user sent (app.connections.FetchSentInvitesUseCase). */
interface OutboxConnectionsRepository : BaseConnectionsRepository<Unit> {
    /**
     * Streams the sent requests as a Flow, so collectors may see more than one result.
     */
    suspend fun loadSentInvites(authSession: AuthSession): Flow<Result2<IFailure, List<IUser>>>
}
