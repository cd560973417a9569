/*
 * Holds one page of chat messages read from JSON, with the list under the data key.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

/**
 * If the key is absent, the list defaults to an empty ArrayList.
 */
data class ChatMessagesPageDto(
    @SerializedName("data") val messages: List<ChatMessageDto> = ArrayList(),
    @SerializedName("from") val from: Int = 0,
    @SerializedName("to") val to: Int = 0,
    @SerializedName("total") val total: Int = 0,
)
