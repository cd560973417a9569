/*
 * Declares per-user notification storage: saving a list for a UserId yields a list back, and
 * reading returns the list for a user. isRead answers for one id, and deleteAll reports a Boolean,
 * all wrapped in Result2.
 */
package app.notifications3

import app.core.result.Result2
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

interface NotificationRepository {

    suspend fun saveNotifications(userId: UserId, notifications: List<Notification>): Result2<IFailure, List<Notification>>
    
    suspend fun deleteAll(): Result2<IFailure, Boolean>

    suspend fun getNotifications(userId: UserId): Result2<IFailure, List<Notification>>
    
    suspend fun isRead(userId: UserId, notificationId: NotificationId): Result2<IFailure, Boolean>
}
