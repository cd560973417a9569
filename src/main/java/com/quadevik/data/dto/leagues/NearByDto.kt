/*
 * Groups nearby league suggestions by club and by city, and either list may be null.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class NearByDto(
    @SerializedName("club") val clubsList: List<LeagueDto>? = null,
    @SerializedName("city") val citiesList: List<LeagueDto>? = null
)
