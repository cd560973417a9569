/*
 * Pairs a cycle id with the team's doubles participants, read from the JSON "team" array.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueTeamJoinDto(
    @SerializedName("team")
    val mPartners: List<LeagueDoubleParticipantDto>? = null,
    @SerializedName("cycle_id")
    val cycleId: Int,
)
