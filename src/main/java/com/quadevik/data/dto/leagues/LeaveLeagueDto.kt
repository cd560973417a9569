/*
 * Request body that names, as cycle_id, the league cycle to leave.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeaveLeagueDto(
    @SerializedName("cycle_id") val cycleId: Int
)
