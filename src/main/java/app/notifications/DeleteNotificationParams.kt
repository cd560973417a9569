package app.notifications

import com.quadevik.domain.entities.notifications.NotificationId

/**
 * Carries the notification to delete.
 */
data class DeleteNotificationParams(val notificationId: NotificationId)
