package app.notifications

import com.quadevik.domain.entities.notifications.NotificationId

/**
 * Carries the notification to mark as read.
 */
data class ReadNotificationParams(val notificationId: NotificationId)
