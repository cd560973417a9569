package connections

import app.core.SessionRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

/**
 * A cached list of users (app.connections.BaseConnectionUseCase): fetchConnections serves the
 * cache while it is fresh, fetchConnectionsInternal always asks the server.
 */
interface BaseConnectionsRepository<Params> : SessionRepository {
    suspend fun addConnection(connection: IUser): Result2<IFailure, Unit>
    suspend fun removeConnection(user: IUser): Result2<IFailure, Unit>
    suspend fun fetchConnections(authSession: AuthSession, params: Params): Result2<IFailure, List<IUser>>
    suspend fun fetchConnectionsInternal(authSession: AuthSession, params: Params): Result2<IFailure, List<IUser>>
}
