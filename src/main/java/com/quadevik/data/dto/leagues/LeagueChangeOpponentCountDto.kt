/*
 * Carries the matches_per_round value from JSON under the property name count.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueChangeOpponentCountDto(
    @SerializedName("matches_per_round") val count: Int
)
