/*
 * Bundles the chat and user identifiers that LeaveChatUseCase.run passes on.
 */
package app.chat.operations

import com.quadevik.domain.entities.chats.ChatId

data class LeaveChatParams(
    val chatId: ChatId,
    val userId: Int,
)
