/*
 * Gson form of a sport rating, with rating and double_rating keys.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class RatingDto(
    @SerializedName("rating") val rating: Float,
    @SerializedName("double_rating") val doubleRating: Float,
)
