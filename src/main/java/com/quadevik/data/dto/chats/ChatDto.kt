package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto

/**
 * A chat as listed for the signed-in user: pivot is that user's own membership (role, pin, mute,
 * last read message).
 */
data class ChatDto(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("asset") val asset: AssetDto?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("pivot") val pivot: ChatPivotDto?,
    @SerializedName("last_message") val lastMessage: ChatMessageDto?,
    @SerializedName("missed_messages") val missedMessages: Int = 0,
    @SerializedName("participants") val participants: Int = 0,
    @SerializedName("users") val users: List<ChatUserDto> = emptyList(),
    @SerializedName("target_id") val targetId: Int? = null,
    @SerializedName("read_only") val readOnly: Int? = null
)
