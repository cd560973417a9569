/*
 * Describes one league cycle read from JSON: its league, type, whether it has started or closed,
 * its start and end dates and timestamps kept as strings, and an optional latest box.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class OngoingCycleDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("league_id") val leagueId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("started") val started: Boolean,
    @SerializedName("closed") val closed: Boolean,
    @SerializedName("date_start") val dateStart: String,
    @SerializedName("date_end") val dateEnd: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("latest_box") val latestBox: LatestBoxDTO? = null
)
