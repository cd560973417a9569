/*
 * Exposes a chat's list of message items and its nullable chat.
 */
package app.chat2

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.feature.chat.ChatItem

interface ChatMessagesSnapshot {
    val messageItems: List<ChatItem>
    val chat: Chat?
}
