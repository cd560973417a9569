package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * DTO para los resultados de partidos
 */
data class MatchResultDto(
    @SerializedName("friendly") val friendly: Boolean = false,
    @SerializedName("results") val results: List<MatchPlayerResultDto>? = null,
)
