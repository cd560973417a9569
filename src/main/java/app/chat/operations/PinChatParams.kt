/*
 * Input for PinChatUseCase: which chat to change and whether to pin it.
 */
package app.chat.operations

import com.quadevik.domain.entities.chats.ChatId

data class PinChatParams(
    val chatId: ChatId,
    val pin: Boolean,
)
