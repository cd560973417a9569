/*
 * Keeps mutable chat state: role, pin and mute flags, last read id, last message and
 * missed-message count.
 */
package com.quadevik.domain.entities.chats

data class ChatPivot(
    var role: Role = Role.USER,
    var isPinned: Boolean = false,
    var isMuted: Boolean = false,
    var lastReadMessageId: ChatMessageId? = null,
    var lastMessage: ChatMessage? = null,
    var missedMessages: Int = 0
)
