/*
 * Closed set of actions for the messages feature, each subclass carrying its own data; sealing
 * lets a when over MessagesAction cover every case without an else.
 */
package com.quadevik.presentation.feature.main.messages

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.user.IUser

sealed class MessagesAction {
    /**
     * A plain class, not a data class, so two instances with the same position compare by identity
     * and are unequal.
     */
    class PositionSelected(val position: Int) : MessagesAction()
    /**
     * The match is private, so outside code cannot read it, yet it still counts in equals and
     * hashCode.
     */
    data class ShowMatchInfo(private val match: IMatch) : MessagesAction()
    data class ShowUserProfile(private val user: IUser) : MessagesAction()
    data class NavigateToChats(val chat: Chat) : MessagesAction()
    data class NavigateToChatsByMessageId(val chat: Chat) : MessagesAction()
    data class ShowToast(val message: String) : MessagesAction()
    data class NotificationDeleted(val notification: Notification) : MessagesAction()
    /**
     * Only the notification is readable from outside; position stays private but still counts in
     * equality.
     */
    data class NotificationRead(val notification: Notification, private val position: Int) : MessagesAction()
    data class NotificationsCounter(val counters: Int) : MessagesAction()
}
