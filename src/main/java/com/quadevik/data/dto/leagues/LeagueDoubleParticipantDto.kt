/*
 * Gson shape for a doubles participant: the JSON "user" as partner, plus a match count.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueDoubleParticipantDto(
    @SerializedName("user")
    val partner: Partner,
    @SerializedName("amount_of_matches")
    val amountOfMatches: Int = 1,
)
