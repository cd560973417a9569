package app.repository

import api.call.ApiCaller
import app.log.Logger
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import retrofit2.Response
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Keeps one list per instance; getData returns that list itself, so it changes on the next
 * updateData or clearSession.
 */
abstract class CachedRepository<Params, DTO : Any, T>(
    private val logger: Logger
) : ExpiringCache() {

    abstract suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        params: Params
    ): Response<DTO>

    abstract suspend fun mapResponse(
        authSession: AuthSession,
        params: Params,
        response: DTO
    ): List<T>

    private val dataFlow = ConflatedBroadcastChannel<Result2<IFailure, List<T>>>()
    private val data = mutableListOf<T>()

    protected suspend fun getRepositoryDataFlow(
        authSession: AuthSession,
        params: Params
    ): Flow<Result2<IFailure, List<T>>> {
        logger.logWarning(getTag(), "getRepositoryDataFlow ...")
        // Publishes a copy of the current list even when it is still empty; nothing is fetched here.
        dataFlow.send(Result2.Success(data.toList()))
        return flow { emitAll(dataFlow.openSubscription()) }
    }

    protected open suspend fun fetchRemote(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, DTO> = ApiCaller.apiCall(
        call = { token -> requestApi(token, authSession.user, params) },
        token = authSession.token
    )

    protected suspend fun updateData(
        newData: List<T>
    ): Result2<IFailure, List<T>> {
        // The list is replaced in place, not swapped, so holders of getData see the new items;
        // subscribers get a copy, so a new list never equals the one they hold.
        data.clear()
        data.addAll(newData)
        dataFlow.send(Result2.Success(data.toList()))
        return Result2.Success(data)
    }

    // Serves the cached data unless nothing was published yet or the cache has expired.
    protected suspend fun softUpdate(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<T>> {
        logger.logWarning(getTag(), "softUpdateRepositoryData ...")
        // Both conditions must hold to skip the network; a cleared session forces a fetch.
        if (dataFlow.valueOrNull != null && !isExpired()) {
            return Result2.Success(data)
        }
        return forceUpdate(authSession, params)

    }
    override suspend fun clearSession(): Result2<IFailure, Unit> {
        // The emptied list is not published to dataFlow.
        data.clear()
        invalidate()

        return Result2.Success(Unit)
    }
    protected suspend fun forceUpdate(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<T>> {
        logger.logWarning(getTag(), "forceUpdateRepositoryData ...")
        // The timestamp is set before the fetch, so a failed fetch still starts a new timeout
        // window.
        markUpdated()
        // On failure the cached list and dataFlow are left unchanged.
        return when (val result = fetchRemote(authSession, params)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val items = mapResponse(authSession, params, result.value)
                updateData(items)
            }
        }
    }

    protected fun getDataFlow(): ConflatedBroadcastChannel<Result2<IFailure, List<T>>> = dataFlow

    protected fun getData(): List<T> = data
}
