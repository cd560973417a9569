/*
 * Declares the suspend notification operations callers use, each returning a Result2 that carries
 * an IFailure on error, and extends SessionRepository. Operations taking a Token cover fetching,
 * paging, counting, deleting, dismissing and observing. Caching and marking as read are keyed by
 * UserId, and deleteAllNotifications takes no argument.
 */
package app.notifications3

import app.core.result.Result2
import app.core.SessionRepository
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationCounter
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

interface NotificationApi : SessionRepository {

    suspend fun cacheNotifications(userId: UserId, notifications: List<Notification>): Result2<IFailure, Unit>

    suspend fun fetchNotifications(token: Token, userId: UserId): Result2<IFailure, List<Notification>>

    suspend fun deleteAllNotifications(): Result2<IFailure, Unit>
    
    suspend fun markAsRead(userId: UserId, notificationId: NotificationId): Result2<IFailure, Unit>

    suspend fun fetchCounter(token: Token): Result2<IFailure, NotificationCounter>

    suspend fun deleteNotification(token: Token, notificationId: NotificationId): Result2<IFailure, Unit>

    suspend fun fetchPage(token: Token, pageNo: Int, count: Int): Result2<IFailure, List<Notification>>

    /**
     * Unlike the other members, this returns a Flow, so a caller can receive several successive
     * lists or failures rather than a single result.
     */
    suspend fun observeNotifications(token: Token, userId: UserId): Flow<Result2<IFailure, List<Notification>>>

    suspend fun dismissNotification(token: Token, notificationId: NotificationId): Result2<IFailure, Unit>
}
