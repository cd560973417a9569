/*
 * Carries chat settings whose fields are all nullable.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

/**
 * Mute and pin are nullable Booleans here, unlike in ChatPivotDto, so null stays distinct from
 * false.
 */
data class ChatSettingsDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("mute") val mute: Boolean? = null,
    @SerializedName("pin") val pin: Boolean? = null,
    @SerializedName("user_id") val userId: Int? = null,
)
