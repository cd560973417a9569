/*
 * Pairs a message string, keyed data, with a type key whose Kotlin default is "text".
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName

data class TextMessageDto(
    @field:SerializedName("data")
    val data : String,
    @field:SerializedName("type")
    val type : String = "text"
)
