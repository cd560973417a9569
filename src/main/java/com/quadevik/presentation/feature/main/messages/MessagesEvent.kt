package com.quadevik.presentation.feature.main.messages

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.notifications.Notification

/**
 * What the chat and notification lists (and the main screen's badge) ask of MessagesViewModel.
 */
sealed class MessagesEvent {
    /** Observes the chats and loads them from the cache. */
    object OnBackClick : MessagesEvent()
    /** Loads the unread chats and notifications count for the badge. */
    object OnSearchClick : MessagesEvent()
    data class GetNotificationsData(val pageNo: Int) : MessagesEvent()
    /** Reloads the chats from the server. */
    object Refresh : MessagesEvent()
    data class OnNotificationClick(val notification: Notification, val position: Int) : MessagesEvent()
    data class OnRemoveNotificationClick(val notification: Notification) : MessagesEvent()
    object OnLoadMore : MessagesEvent()
    data class OnChatClick(val chat: Chat) : MessagesEvent()
    data class OnChatDeleteClick(val chat: Chat, val position: Int) : MessagesEvent()
    data class PerformOpenChatByMessageId(val messageId: Int) : MessagesEvent()
}
