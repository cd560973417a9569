package com.quadevik.scala.data.entities.dto

import com.google.gson.annotations.SerializedName

/**
 * A reference to a user by id, as in the invited lists of a match.
 */
data class IdDto(
    @SerializedName("id") val id: Int
)
