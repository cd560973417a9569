package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The location sent when a city is created: coordinates only, no address.
 */
data class LocationCreateDto(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
)
