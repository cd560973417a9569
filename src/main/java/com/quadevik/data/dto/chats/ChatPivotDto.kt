/*
 * Holds one user's state within one chat, as read from JSON.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name isMuted reads the mute key. Missing flags default to false, and a missing
 * last_read_message_id defaults to 0.
 */
data class ChatPivotDto(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("chat_id") val chatId: Int = 0,
    @SerializedName("role") val role: String? = null,
    @SerializedName("is_pinned") val isPinned: Boolean = false,
    @SerializedName("mute") val isMuted: Boolean = false,
    @SerializedName("last_read_message_id") val lastReadMessageId: Int = 0,
)
