/*
 * Typed wrapper for a chat's integer id; equality compares the value.
 */
package com.quadevik.domain.entities.chats

data class ChatId(val value: Int)
