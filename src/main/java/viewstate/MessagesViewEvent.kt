package viewstate

import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.presentation.feature.main.messages.MessageItem

/** What the chat and notification lists draw. */
interface MessagesViewEvent {
    val isLoading: Boolean
    /** The chat rows. */
    val items: List<MessageItem>
    val notificationItems: List<Notification>
    /** Whether the list has rows to show (else its empty layout shows); null until it is loaded. */
    fun hasContent(): Boolean?
}
