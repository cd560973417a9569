/*
 * Input for MuteChatUseCase: which chat to change and whether to mute it.
 */
package app.chat.operations

import com.quadevik.domain.entities.chats.ChatId

data class MuteChatParams(
    val chatId: ChatId,
    val mute: Boolean,
)
