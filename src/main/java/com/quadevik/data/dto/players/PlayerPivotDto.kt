/*
 * Carries the per-player record nested under pivot, holding the player's ids, status and standing
 * counts decoded from JSON.
 */
package com.quadevik.data.dto.players

import com.google.gson.annotations.SerializedName

/**
 * Keys are renamed here: order arrives as position and positions_changed as positionChange; a
 * non-null Int whose key is absent reads 0 after Gson decoding.
 */
data class PlayerPivotDto(
    @SerializedName("association_number") val association_number: String,
    @SerializedName("bonus_points") val bonus_points: Int,
    @SerializedName("status") val status: String,
    @SerializedName("id") val id: Int,
    @SerializedName("association_id") val association_id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("team_id") val teamId: Int? = null,
    @SerializedName("box_id") val boxId: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("order") val position: Int,
    @SerializedName("played") val played: Int?,
    @SerializedName("tbc") val tbc: Int?,
    @SerializedName("won") val won: Int?,
    @SerializedName("tied") val tied: Int?,
    @SerializedName("lost") val lost: Int?,
    @SerializedName("positions_changed") val positionChange: Int
)
