package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A sport of a user with its ratings; name is left out when only the id is known.
 */
data class SportDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rating") val rating: RatingDto? = null,
)
