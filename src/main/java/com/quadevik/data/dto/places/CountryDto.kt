/*
 * Gson form of a country: id, name and code, all declared non-null.
 */
package com.quadevik.data.dto.places

import com.google.gson.annotations.SerializedName

data class CountryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
)
