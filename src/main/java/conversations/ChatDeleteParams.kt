package conversations

import com.quadevik.domain.entities.chats.Chat

/** The chat to delete. */
data class ChatDeleteParams(val chat: Chat)
