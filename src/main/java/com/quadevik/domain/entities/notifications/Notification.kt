package com.quadevik.domain.entities.notifications

import com.quadevik.domain.entities.user.IUser

/**
 * isRead is the only mutable field: it is set when the notification is opened.
 */
data class Notification(
    val id: NotificationId,
    val type: NotificationType,
    val fromUser: IUser? = null,
    val objectId: Int,
    val sportId: Int,
    val title: String?,
    val body: String?,
    val isActionable: Boolean,
    var isRead: Boolean,
    val response: String?,
    val createdAt: String,
    val localizedCreatedAt: Long,
    val updatedAt: String?
) {
    val createdAtMs: Long get() = localizedCreatedAt

    // objectId is a user id for connection events and a match id for match and result events.
    val isConnectionEvent: Boolean get() = type == NotificationType.TYPE_USER
    val isMatchEvent: Boolean get() = type == NotificationType.TYPE_MATCH || type == NotificationType.TYPE_RESULT
}
