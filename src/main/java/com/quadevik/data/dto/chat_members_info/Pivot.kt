package com.quadevik.data.dto.chat_members_info

import com.google.gson.annotations.SerializedName

/**
 * The member's link to the chat; role is absent for a plain member.
 */
data class Pivot(
    @SerializedName("role") val role: String?
)
