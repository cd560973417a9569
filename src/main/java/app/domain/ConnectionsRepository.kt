package app.domain

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The user's connections. */
interface ConnectionsRepository : BaseConnectionsRepository<Unit> {

    suspend fun loadConnections(authSession: AuthSession): Flow<Result2<IFailure, List<IUser>>>
}
