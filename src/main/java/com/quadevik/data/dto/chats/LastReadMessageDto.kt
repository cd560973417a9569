/*
 * Wraps a single message id that Gson maps to and from the key message_id.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

data class LastReadMessageDto(
    @field:SerializedName("message_id")
    val messageId : Int
)
