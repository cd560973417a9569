package app.connections

import app.domain.BaseConnectionsRepository
import app.log.Logger
import app.repository.CachedRepository
import app.result.Outcome
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

abstract class BaseConnectionUseCase<Params, DTO>(
    logger: Logger
) : CachedRepository<Params, DTO, IUser>(logger), BaseConnectionsRepository<Params> {

    override suspend fun addConnection(connection: IUser): Outcome<IFailure, Unit> {
        // Mutates the cached list in place and emits that same instance; a user already present is
        // added again.
        data.add(connection)
        dataFlow.C(Outcome.Success(data))
        return Outcome.Success(Unit)
    }

    override suspend fun removeConnection(user: IUser): Outcome<IFailure, Unit> {
        val allData = data
        // Removes every entry whose id matches, not just the first.
        updateData(allData.filter { it.id() != user.id() })
        return Outcome.Success(Unit)
    }

    override suspend fun fetchConnections(
        authSession: AuthSession,
        params: Params
    ): Outcome<IFailure, List<IUser>> {
        return softUpdate(authSession, params)
    }

    override suspend fun fetchConnectionsInternal(
        authSession: AuthSession,
        params: Params
    ): Outcome<IFailure, List<IUser>> {
        return forceUpdate(authSession, params)
    }

    override val cacheTimeout: Long
        get() = 5 * 60_000L
}
