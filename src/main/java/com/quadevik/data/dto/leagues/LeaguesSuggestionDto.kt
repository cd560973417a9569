/*
 * Holds league suggestions that Gson reads from the JSON keys club, city, near_by and random,
 * where each list may be absent.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeaguesSuggestionDto(
    @SerializedName("club") val clubsList: List<LeagueDto>? = null,
    @SerializedName("city") val citiesList: List<LeagueDto>? = null,
    @SerializedName("near_by") val nearby: NearByDto,
    @SerializedName("random") val randomList: List<LeagueDto>? = null,
)
