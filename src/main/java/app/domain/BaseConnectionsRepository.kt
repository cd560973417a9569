package app.domain

import app.core.SessionRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

/**
 * A cached list of users: fetchConnections asks the server only when the cache is empty or
 * expired, fetchConnectionsInternal always; add and remove change the cached list only.
 */
interface BaseConnectionsRepository<Params> : SessionRepository {

    suspend fun addConnection(connection: IUser): Result2<IFailure, Unit>

    suspend fun removeConnection(user: IUser): Result2<IFailure, Unit>

    suspend fun fetchConnections(authSession: AuthSession, params: Params): Result2<IFailure, List<IUser>>

    suspend fun fetchConnectionsInternal(authSession: AuthSession, params: Params): Result2<IFailure, List<IUser>>
}
