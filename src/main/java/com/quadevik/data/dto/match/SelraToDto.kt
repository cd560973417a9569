package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName
import com.quadevik.scala.data.entities.dto.IdDto

/**
 * Body of PUT matches/{match_id} when players are invited: the match date and times with the
 * whole invite list. Same keys as MatchCreateDto.
 */
data class SelraToDto(
    @SerializedName("date") val date: String?,
    @SerializedName("time_start") val timeStart: String?,
    @SerializedName("time_end") val timeEnd: String?,
    @SerializedName("invited") val invited: List<IdDto>
)
