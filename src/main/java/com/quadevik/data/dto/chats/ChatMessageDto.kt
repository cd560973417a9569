/*
 * Gson reads one chat message from JSON, mapping the snake_case keys onto these properties.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves the ids at 0 and the rest null. The data
 * field holds its value as a raw string that is not parsed here.
 */
data class ChatMessageDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("chat_id") val chatId: Int = 0,
    @SerializedName("target_id") val targetId: Int = 0,
    @SerializedName("sender_id") val senderId: Int? = null,
    @SerializedName("sender_avatar") val senderAvatar: String? = null,
    @SerializedName("sender_name") val senderName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("data") val data: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
)
