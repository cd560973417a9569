/*
 * Carries a joined flag from JSON, which defaults to false when the class is built without an
 * argument.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueCheckDto(
    @SerializedName("joined") val joined: Boolean = false
)
