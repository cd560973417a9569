package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

/**
 * Body of POST chats: the member ids to add and the chat type (peer_to_peer or group).
 */
data class ChatCreateDto(
    @SerializedName("participants") val participents: List<Int>,
    @SerializedName("type") val chatType: String
)
