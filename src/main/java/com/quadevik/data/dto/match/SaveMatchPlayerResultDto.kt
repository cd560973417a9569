package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * DTO para enviar el resultado de un jugador en un partido
 */
data class SaveMatchPlayerResultDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("winner") val winner: Boolean,
    @SerializedName("scores") val scores: List<SaveScoreDto>
)
