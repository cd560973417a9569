/*
 * Input pairing a chat id with the message to record for it.
 */
package app.chat

import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage

data class RenewChatLastMessageParams(val chatId: ChatId, val chatMessage: ChatMessage)
