package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * DTO para la respuesta paginada de partidos
 */
data class MatchesPageDto(
    @SerializedName("current_page") val current_page: Int = 0,
    @SerializedName("from") val from: Int = 0,
    @SerializedName("to") val to: Int = 0,
    @SerializedName("last_page") val last_page: Int = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("per_page") val per_page: String? = null,
    @SerializedName("first_page_url") val first_page_url: String? = null,
    @SerializedName("last_page_url") val last_page_url: String? = null,
    @SerializedName("next_page_url") val next_page_url: String? = null,
    @SerializedName("prev_page_url") val prev_page_url: String? = null,
    @SerializedName("data") val matches: List<MatchDto> = listOf(),
)
