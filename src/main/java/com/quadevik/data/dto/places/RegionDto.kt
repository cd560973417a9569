/*
 * Gson form of a region, nesting its country, which may be null.
 */
package com.quadevik.data.dto.places

import com.google.gson.annotations.SerializedName

data class RegionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("country") val country: CountryDto?,
)
