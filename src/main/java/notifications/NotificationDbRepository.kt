package notifications

import app.core.result.Result2
import app.db.RealmTransactor
import app.log.Logger
import app.mapping.realmToNotification
import app.mapping.toNotificationRealm
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import com.quadevik.scala.data.entities.realm.NotificationRealm
import com.quadevik.scala.data.entities.realm.NotificationUserRealm
import io.realm.RealmConfiguration

/**
 * The notifications stored on the device (Realm), filed under the user they were fetched for.
 */
class NotificationDbRepository(
    private val realm: RealmConfiguration,
    private val logger: Logger
) : app.notifications3.NotificationRepository {

    private val tag = this::class.java.simpleName

    /** Stores the notifications, replacing stored ones with the same id; returns what was given. */
    override suspend fun saveNotifications(userId: UserId, notifications: List<Notification>): Result2<IFailure, List<Notification>> =
        RealmTransactor.transaction(realm) { db ->
            notifications.forEach { notification ->
                db.where(NotificationRealm::class.java).equalTo("id", notification.id.value).findAll().deleteAllFromRealm()
                db.where(NotificationUserRealm::class.java).equalTo("notificationId", notification.id.value).findAll().deleteAllFromRealm()
                db.copyToRealm(notification.toNotificationRealm(userId))
            }
            logger.logWarning(tag, "saveNotifications -> ${notifications.size}")
            notifications
        }

    /** Removes every stored notification; the answer tells whether any of them was unread. */
    override suspend fun deleteAll(): Result2<IFailure, Boolean> =
        RealmTransactor.transaction(realm) { db ->
            val unread = db.where(NotificationRealm::class.java).equalTo("isRead", false).count() > 0
            db.delete(NotificationRealm::class.java)
            db.delete(NotificationUserRealm::class.java)
            unread
        }

    /** The user's stored notifications, newest first. */
    override suspend fun getNotifications(userId: UserId): Result2<IFailure, List<Notification>> =
        RealmTransactor.transaction(realm) { db ->
            db.where(NotificationRealm::class.java).equalTo("userId", userId.value).findAll()
                .map { it.realmToNotification() }
                .sortedByDescending { it.createdAtMs }
        }

    /** Marks the user's stored notification as read; the answer tells whether it was stored. */
    override suspend fun isRead(userId: UserId, notificationId: NotificationId): Result2<IFailure, Boolean> =
        RealmTransactor.transaction(realm) { db ->
            val stored = db.where(NotificationRealm::class.java)
                .equalTo("userId", userId.value).equalTo("id", notificationId.value).findFirst()
            stored?.isRead = true
            stored != null
        }
}
