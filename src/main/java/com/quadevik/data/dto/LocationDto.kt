/*
 * A point given by its coordinates, with an address that is null when the JSON lacks it.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address") val address: String? = null,
)
