/*
 * Pairs a chat with the new title requested for it.
 */
package app.chat.operations

import com.quadevik.domain.entities.chats.Chat

data class UpdateChatTitleParams(val chat: Chat, val title: String)
