/*
 * Input for sending a message: target chat id and message.
 */
package app.chat

import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage

data class SendChatTextMessageParams(val chatId: ChatId, val chatMessage: ChatMessage)
