package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

/**
 * A user joined to a league; the pivot holds the membership, with its withdrawn flag.
 */
data class UsersDto(
    @SerializedName("id") val id: Int,
    @SerializedName("pivot") val pivot: Pivot?
)
