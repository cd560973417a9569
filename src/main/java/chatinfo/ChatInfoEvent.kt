package chatinfo

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.feature.chat.info.ChatInfoItem

/** The chat info screen's view: the chat, its rows (header, label, members) and the loading flag. */
interface ChatInfoEvent {
    val chat: Chat?
    val items: List<ChatInfoItem>
    val isLoading: Boolean
}
