/*
 * Input pairing a chat id with a message for last-read updates.
 */
package app.chat

import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage

data class UpdateLastReadMessageParams(val chatId: ChatId, val chatMessage: ChatMessage)
