package viewstate

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.presentation.feature.main.messages.MessageItem

/**
 * MessagesViewModel's state: the loaded chats and notifications page, and the rows built from
 * them.
 */
data class MessagesState(
    val chats: List<Chat>? = null,
    val notifications: List<Notification>? = null,
    override val items: List<MessageItem> = emptyList(),
    override val notificationItems: List<Notification> = emptyList(),
    val hasItems: Boolean? = null, // null until a list is loaded
    override val isLoading: Boolean = false
) : MessagesViewEvent {
    override fun hasContent(): Boolean? = hasItems
}
