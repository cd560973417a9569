/*
 * Gson-mapped date plus start and end time of a match, each nullable, unparsed text.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

data class MatchDateDto(
    @SerializedName("date") var date: String? = null,
    @SerializedName("time_start") var timeStart: String? = null,
    @SerializedName("time_end") var timeEnd: String? = null
)
