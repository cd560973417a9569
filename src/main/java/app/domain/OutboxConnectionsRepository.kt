package app.domain

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The connection invitations the user sent. */
interface OutboxConnectionsRepository : BaseConnectionsRepository<Unit> {

    suspend fun loadSentInvites(authSession: AuthSession): Flow<Result2<IFailure, List<IUser>>>
}
