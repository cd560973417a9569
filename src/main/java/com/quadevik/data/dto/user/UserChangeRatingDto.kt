/*
 * Pairs a sport name with two float ratings, serialized as rating and double_rating.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class UserChangeRatingDto(

    @SerializedName("sport")
    val sport: String,

    @SerializedName("rating")
    val rating: Float,

    @SerializedName("double_rating")
    val doubleRating: Float
)
