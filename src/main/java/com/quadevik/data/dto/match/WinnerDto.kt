/*
 * Gson form of a winner; every field is nullable and defaults to null.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName

data class WinnerDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("position") val position: String? = null
)
