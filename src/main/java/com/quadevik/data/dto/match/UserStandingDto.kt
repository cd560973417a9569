/*
 * Gson form of one user's standing: user id, rank text and numeric position.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

data class UserStandingDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("rank") val rank: String,
    @SerializedName("position") val position: Int
)
