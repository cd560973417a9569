/*
 * Typed wrapper for a chat message's integer id; equality compares the value.
 */
package com.quadevik.domain.entities.chats

data class ChatMessageId(val value: Int)
