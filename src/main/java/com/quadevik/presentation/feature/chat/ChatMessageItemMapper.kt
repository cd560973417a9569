/*
 * Maps one domain ChatMessage to the ChatItem row that ChatAdapter shows, choosing the row by
 * message type and, for text, by whether the current user sent it.
 */
package com.quadevik.presentation.feature.chat

import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageType

fun ChatMessage.toChatMessageItem(): ChatItem {
    return when (type) {
        ChatMessageType.TEXT -> {
            // The current user's texts become outgoing rows and all other texts become incoming
            // rows.
            if (isCurrentUserMessage) {
                ChatItem.TextMessageOutcome(
                    this
                )
            } else {
                ChatItem.TextMessageIncome(
                    this
                )
            }
        }
        ChatMessageType.DATE -> {
            // Null data is shown as an empty string.
            ChatItem.Date(
                text = data ?: ""
            )
        }
        ChatMessageType.SYSTEM -> {
            ChatItem.SystemMessage(
                text = data ?: ""
            )
        }
        ChatMessageType.ATTACHMENT_MATCH -> {
            ChatItem.AttachmentMatch(
                this,
                data ?: ""
            )
        }
        ChatMessageType.LOADING -> {
            ChatItem.Loading
        }
        // Admin messages are shown as ordinary incoming text rows.
        ChatMessageType.ADMIN -> {
            ChatItem.TextMessageIncome(
                this
            )
        }
        else -> {
            // Any other message type falls back to a system row that shows its data.
            ChatItem.SystemMessage(
                text = data ?: ""
            )
        }
    }
}
