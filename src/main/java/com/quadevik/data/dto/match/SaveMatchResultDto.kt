package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * DTO para enviar el resultado de un partido al backend
 */
data class SaveMatchResultDto(
    @SerializedName("friendly") val friendly: Boolean = false,
    @SerializedName("forfeit") val forfeit: Boolean = false,
    @SerializedName("match_format") val matchFormat: String?,
    @SerializedName("match_status") val matchStatus: String?,
    @SerializedName("results") val results: List<SaveMatchPlayerResultDto> = listOf()
)
