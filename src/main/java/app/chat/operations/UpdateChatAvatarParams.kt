/*
 * Pairs the target chat with an image path held as a string.
 */
package app.chat.operations

import com.quadevik.domain.entities.chats.Chat

data class UpdateChatAvatarParams(
    val chat: Chat,
    val imagePath: String,
)
