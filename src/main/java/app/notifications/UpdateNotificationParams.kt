/*
 * Pairs a notification id with a list of notifications as update-use-case input.
 */
package app.notifications

import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationId

data class UpdateNotificationParams(
    val notificationId: NotificationId,
    val notifications: List<Notification>,
)
