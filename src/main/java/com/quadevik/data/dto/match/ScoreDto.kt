package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

/**
 * One set score as the server returns it; the sent form is SaveScoreDto.
 */
data class ScoreDto(
    @SerializedName("set") val set: Int,
    @SerializedName("score") val score: Int
)
