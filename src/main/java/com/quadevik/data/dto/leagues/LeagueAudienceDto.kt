/*
 * Maps a league audience entry from JSON, keeping the price as a string beside its currency.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable; numeric ones default to -1 and text ones to null.
 */
class LeagueAudienceDto(
    @SerializedName("id") val id: Int? = -1,
    @SerializedName("league_id") val league_id: Int? = -1,
    @SerializedName("price") val price: String? = null,
    @SerializedName("status") val status: Int? = -1,
    @SerializedName("type") val type: String? = null,
    @SerializedName("currency") val currency: String? = null
)
