/*
 * Carries a list of message ids as a JSON array under message_ids.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

data class MessagesDeleteDto(
    @field:SerializedName("message_ids")
    val messagesIds : ArrayList<Int>
)
