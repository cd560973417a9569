package chat

import com.quadevik.domain.entities.chats.ChatId

/** The chat whose unread count goes back to zero. */
data class ResetChatUnreadMessagesParams(val chatId: ChatId)
