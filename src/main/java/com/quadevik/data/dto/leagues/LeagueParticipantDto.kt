/*
 * Gson shape for a league participant: the JSON "user" as partner, a match count and a cycle.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueParticipantDto(
    @SerializedName("user")
    val partner: Partner,
    @SerializedName("amount_of_matches")
    val amountOfMatches: Int = 1,
    @SerializedName("cycle_id")
    val cycleId: Int,
)
