/*
 * Keeps an in-memory list of notifications, seeded from a local store and extended with network
 * results, and publishes it to subscribers through a conflated broadcast channel.
 * observeNotifications runs a fetch when nothing has been published yet or when the last fetch
 * started more than 30 seconds ago, then returns a flow over a new channel subscription. A fetch
 * replaces the list with stored rows, requests items newer than a saved per-user timestamp, stores
 * them, advances the timestamp and appends them. The list, the channel and lastUpdateTime are
 * shared by every method, and deleteAllNotifications zeroes the time so the next observe fetches
 * again.
 */
package notifications

import android.content.Context
import api.call.ApiCaller
import app.core.result.Result2
import app.data.PreferencesProvider
import app.log.Logger
import app.mapping.toNotification
import app.mapping.toNotificationCounter
import app.notifications3.NotificationApi
import app.settings2.AppState
import com.quadevik.data.api.NotificationsApi
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationCounter
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class NotificationRepository(
    private val appContext: Context,
    private val dbRepository: app.notifications3.NotificationRepository,
    private val notificationsApi: NotificationsApi,
    private val logger: Logger
) : NotificationApi {

    private val tag = this::class.java.simpleName
    /**
     * Starting at zero makes isCacheExpired true on the first check, because the current epoch
     * time is far above 30000.
     */
    private var lastUpdateTime: Long = 0L

    // Minimum time between two refreshes of the cached notifications.
    private val cacheTtlMillis: Long
        get() = 30000L

    private fun isCacheExpired(): Boolean {
        // The comparison is strict: with lastUpdateTime 100000 the cache counts as expired only
        // from 130001 on.
        return System.currentTimeMillis() > lastUpdateTime + cacheTtlMillis
    }
    private fun markUpdated() {
        lastUpdateTime = System.currentTimeMillis()
    }
    private fun resetUpdateTime() {
        lastUpdateTime = 0L
    }

    /**
     * A conflated channel keeps only the latest value, so a new subscriber gets the current list
     * first; checkAndFetch also reads valueOrNull to tell whether anything was published yet.
     */
    private val _state = ConflatedBroadcastChannel<Result2<IFailure, List<Notification>>>()
    /**
     * Every Success sent or returned here wraps this same list, which is changed in place.
     */
    private val _cache = mutableListOf<Notification>()

    /**
     * Network items go after whatever is already held, with no check on ids.
     */
    private suspend fun appendNotifications(newData: List<Notification>): Result2<IFailure, List<Notification>> {
        _cache.addAll(newData)
        _state.send(Result2.Success(_cache))
        return Result2.Success(_cache)
    }

    private suspend fun replaceData(newData: List<Notification>): Result2<IFailure, List<Notification>> {
        _cache.clear()
        _cache.addAll(newData)
        _state.send(Result2.Success(_cache))
        return Result2.Success(_cache)
    }

    override suspend fun observeNotifications(
        token: Token,
        userId: UserId
    ): Flow<Result2<IFailure, List<Notification>>> {
        // The fetch finishes before the flow is built, so the subscription opened below already
        // sees its result as the latest value.
        checkAndFetch(token, userId)
        return flow { emitAll(_state.openSubscription()) }
    }

    override suspend fun markAsRead(userId: UserId, notificationId: NotificationId): Result2<IFailure, Unit> {
        logger.logWarning(
            tag,
            "remove -> removeNotificationsByType: 1 data.size(): ${_cache.size}"
        )
        // Only an id present in the list causes a store update and a new publish; an unknown id
        // changes nothing and still returns Success.
        _cache.find { notificationId == it.id }?.let {
            dbRepository.isRead(userId, notificationId)
            _cache.remove(it)
            logger.logWarning(
                tag,
                "remove -> removeNotificationsByType: 2 data.size(): ${_cache.size}"
            )
            _state.send(Result2.Success(_cache))
        }
        return Result2.Success(Unit)
    }

    override suspend fun clearSession(): Result2<IFailure, Unit> {
        // The list is emptied, but nothing is published and lastUpdateTime is kept.
        _cache.clear()
        return Result2.Success(Unit)
    }

    private suspend fun checkAndFetch(token: Token, userId: UserId) {
        // Nothing published yet means a first fetch; otherwise the TTL decides.
        if (_state.valueOrNull != null) {
            logger.logWarning(tag, "checking last update time ...")
            checkLastUpdateTime(token, userId)
        } else {
            logger.logWarning(tag, "fetch data ...")
            fetchNotifications(token, userId)
        }
    }

    private suspend fun checkLastUpdateTime(token: Token, userId: UserId) {
        if (isCacheExpired()) {
            logger.logWarning(tag, "checkingLastUpdateTime -> Need To Update...")
            fetchNotifications(token, userId)
        } else {
            logger.logWarning(tag, "checkingLastUpdateTime -> No Need To Update!")
        }
    }

    override suspend fun fetchNotifications(
        token: Token,
        userId: UserId
    ): Result2<IFailure, List<Notification>> {
        // The time is marked before any I/O, so the 30-second window counts from the start of this
        // fetch, whatever its outcome.
        markUpdated()
        val timestamp = PreferencesProvider.preferencesStore.getNotificationsTimestamp(appContext, userId.value)
        val dbData = dbRepository.getNotifications(userId).getOrNull()
        // A failed store read empties the list without publishing; a successful one replaces the
        // list and publishes it.
        if (dbData == null) _cache.clear() else replaceData(dbData)
        // A network failure leaves the stored rows in place, and the method returns Success either
        // way.
        val networkData = fetchAndStore(token, userId, timestamp!!).getOrNull()
        networkData?.let { appendNotifications(it) }
        return Result2.Success(_cache)
    }

    suspend fun fetchAndStore(
        token: Token,
        userId: UserId,
        timestamp: String
    ): Result2<IFailure, List<Notification>> {
        val resp = ApiCaller.apiCall(
            call = { bearer -> notificationsApi.getNotifications(bearer.value, timestamp) },
            token = token
        )
        return when (resp) {
            is Result2.Success -> {
                val dto = resp.data
                val domainList = dto.map { it.toNotification() }
                // The result is saved even when empty; only a non-empty result moves the
                // timestamp.
                dbRepository.saveNotifications(userId, domainList)
                if (domainList.isNotEmpty()) {
                    // Next request starts one second after the newest stored notification.
                    val newTs = AppState.formatTimestamp(domainList[0].createdAtMs + 1000)
                    PreferencesProvider.preferencesStore
                        .setNotificationsTimestamp(appContext, userId.value, newTs)
                }
                Result2.Success(domainList)
            }
            is Result2.Failure -> Result2.Failure(resp.error)
        }
    }

    override suspend fun deleteAllNotifications(): Result2<IFailure, Unit> {
        dbRepository.deleteAll()
        _cache.clear()
        // Publishing the empty list keeps valueOrNull non-null, so the zeroed time is what makes
        // the next observe refetch.
        _state.send(Result2.Success(_cache))
        resetUpdateTime()
        return Result2.Success(Unit)
    }

    override suspend fun fetchCounter(token: Token): Result2<IFailure, NotificationCounter> {
        val resp = ApiCaller.apiCall(
            call = { bearer -> notificationsApi.fetchNotificationCounter(bearer.value) },
            token = token
        )
        return when (resp) {
            is Result2.Success -> Result2.Success(resp.data.toNotificationCounter())
            is Result2.Failure -> Result2.Failure(resp.error)
        }
    }

    override suspend fun dismissNotification(
        token: Token,
        notificationId: NotificationId
    ): Result2<IFailure, Unit> =
        ApiCaller.apiCall(
            call = { bearer ->
                notificationsApi.readNotification(
                    bearer.value,
                    notificationId.value
                )
            },
            token = token
        )

    override suspend fun deleteNotification(
        token: Token,
        notificationId: NotificationId
    ): Result2<IFailure, Unit> =
        ApiCaller.apiCall(
            call = { bearer ->
                notificationsApi.deleteNotification(
                    bearer.value,
                    notificationId.value
                )
            },
            token = token
        )

    override suspend fun cacheNotifications(userId: UserId, notifications: List<Notification>): Result2<IFailure, Unit> {
        dbRepository.saveNotifications(userId, notifications)
        // The given items are written to the store but not added to the list, so subscribers
        // receive the list as it was.
        _state.send(Result2.Success(_cache))
        logger.logWarning(tag, "UPDATED _DATA -> Done: $notifications")
        logger.logWarning(tag, "UPDATED -> Done")
        return Result2.Success(Unit)
    }

    override suspend fun fetchPage(
        token: Token,
        page: Int,
        size: Int
    ): Result2<IFailure, List<Notification>> {
        // Page and size go straight to the API, independent of the cache and the saved timestamp.
        val resp = ApiCaller.apiCall(
            call = { bearer ->
                notificationsApi.getNotificationsList(bearer.value, page, size)
            },
            token = token
        )
        return when (resp) {
            is Result2.Success -> Result2.Success(resp.data.map { it.toNotification() })
            is Result2.Failure -> Result2.Failure(resp.error)
        }
    }

    companion object
}
