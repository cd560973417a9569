/*
 * Carries waiting-list user ids, their match count, and whether they are added to the league.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueWaitingList(
    @SerializedName("add_to_league")
    val addToLeague: Boolean,
    @SerializedName("amount_of_matches")
    val amountOfMatches: Int,
    @SerializedName("user_ids")
    val userIds: List<Int>,
)
