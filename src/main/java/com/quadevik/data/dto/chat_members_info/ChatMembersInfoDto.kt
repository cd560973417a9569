package com.quadevik.data.dto.chat_members_info

import com.google.gson.annotations.SerializedName

/**
 * One page of chat members, with the paging fields of the server's page answer.
 */
data class ChatMembersInfoDto(
    val current_page: Int?,
    @SerializedName("data") val chatMembersData: List<ChatMembersData>,
    val first_page_url: String?,
    val from: Int?,
    val last_page: Int?,
    val last_page_url: String?,
    val next_page_url: String?,
    val path: String?,
    val per_page: Int?,
    val prev_page_url: String?,
    val to: Int?,
    val total: Int?
)
