/*
 * Holds one player's stored result for a match, read from backend JSON through Gson field names,
 * with winner and accepted flags and optional set scores.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * Scores is nullable, so callers must handle a result that carries no per-set scores.
 */
data class MatchPlayerResultDto(
    @SerializedName("id") val id: Int,
    @SerializedName("match_id") val matchId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("winner") val winner: Boolean = false,
    @SerializedName("accepted") val accepted: Boolean = false,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("scores") val scores: List<ScoreDto>? = null,
)
