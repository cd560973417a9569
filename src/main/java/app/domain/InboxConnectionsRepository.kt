package app.domain

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The connection invitations the user received. */
interface InboxConnectionsRepository : BaseConnectionsRepository<Unit> {

    suspend fun loadReceivedInvites(authSession: AuthSession): Flow<Result2<IFailure, List<IUser>>>
}
