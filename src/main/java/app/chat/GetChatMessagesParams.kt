/*
 * Input for fetching one chat's messages; lastMessageId may be null.
 */
package app.chat

import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessageId

data class GetChatMessagesParams(val chatId: ChatId, val lastMessageId: ChatMessageId?)
