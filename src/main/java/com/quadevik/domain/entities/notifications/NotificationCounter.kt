/*
 * Unread counts for chats and for notifications, kept as a pair.
 */
package com.quadevik.domain.entities.notifications

data class NotificationCounter(
    val unreadChats: Int,
    val unreadNotifications: Int
)
