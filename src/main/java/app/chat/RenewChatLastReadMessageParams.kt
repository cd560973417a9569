/*
 * Input pairing a chat id with a message for that chat.
 */
package app.chat

import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage

data class RenewChatLastReadMessageParams(val chatId: ChatId, val chatMessage: ChatMessage)
