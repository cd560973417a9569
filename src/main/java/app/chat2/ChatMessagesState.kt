/*
 * Immutable state for chat messages that implements ChatMessagesSnapshot. Its defaults give an
 * empty item list, no chat, no request in progress and a new ChatPager.
 */
package app.chat2

import app.chat3.ChatPager
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.feature.chat.ChatItem

data class ChatMessagesState(
    val counter: Int = 0,
    val isRequestInProgress: Boolean = false,
    val pagesHolder: ChatPager = ChatPager(),
    override val chat: Chat? = null,
    override val messageItems: List<ChatItem> = emptyList()) :
    ChatMessagesSnapshot
