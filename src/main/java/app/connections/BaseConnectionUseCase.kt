/*
 * Keeps a cached list of users for one kind of connection list, so that subclasses only supply the
 * request and the mapping. addConnection and removeConnection rewrite the cache through getData
 * and updateData with no network call, and both always report success. fetchConnections goes
 * through softUpdate and fetchConnectionsInternal through forceUpdate, both inherited from
 * CachedRepository.
 */
package app.connections

import connections.BaseConnectionsRepository
import app.log.Logger
import app.repository.CachedRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

abstract class BaseConnectionUseCase<Params, DTO : Any>(
    logger: Logger
) : CachedRepository<Params, DTO, IUser>(logger), BaseConnectionsRepository<Params> {

    override suspend fun addConnection(connection: IUser): Result2<IFailure, Unit> {
        // Appends to the cached list without checking for an existing entry, so the same id can
        // end up listed twice.
        updateData(getData() + connection)
        return Result2.Success(Unit)
    }

    override suspend fun removeConnection(user: IUser): Result2<IFailure, Unit> {
        val allData = getData()
        // Drops every cached entry whose id matches. If none match, the list is stored again
        // unchanged.
        updateData(allData.filter { it.id() != user.id() })
        return Result2.Success(Unit)
    }

    override suspend fun fetchConnections(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<IUser>> {
        return softUpdate(authSession, params)
    }

    override suspend fun fetchConnectionsInternal(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<IUser>> {
        return forceUpdate(authSession, params)
    }

    /**
     * Evaluates to 300,000, in whatever unit CachedRepository compares it against.
     */
    override fun getCacheTimeout(): Long = 5 * 60_000L
}
