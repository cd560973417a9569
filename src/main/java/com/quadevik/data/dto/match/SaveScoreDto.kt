package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * DTO para enviar la puntuación de un set
 */
data class SaveScoreDto(
    @SerializedName("set") val set: Int,
    @SerializedName("score") val score: Int
)
