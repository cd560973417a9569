/*
 * Decodes one team of a cycle from JSON: users fills players with full PlayerDto records, while
 * user_ids fills the separate playerIds list.
 */
package com.quadevik.data.dto.players

import com.google.gson.annotations.SerializedName

data class TeamDto(
    @SerializedName("id") val id: Int,
    @SerializedName("cycle_id") val cycleId: Int,
    @SerializedName("withdrawn") val withdrawn: Int?,
    @SerializedName("users") val players: List<PlayerDto>,
    @SerializedName("user_ids") val playerIds: List<Int>? = null,
)
