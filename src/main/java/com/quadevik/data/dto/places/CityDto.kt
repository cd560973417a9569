/*
 * Gson form of a city; place id, location and region may be null, while id and name are declared
 * non-null.
 */
package com.quadevik.data.dto.places

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.LocationDto

data class CityDto(
    @SerializedName("id") val id: Int,
    @SerializedName("place_id") val placeId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("location") val location: LocationDto?,
    @SerializedName("region") val region: RegionDto?,
)
