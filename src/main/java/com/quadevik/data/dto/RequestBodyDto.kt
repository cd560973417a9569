package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A free-text request to the organisers (e.g. asking for a new league), with the date it is for.
 */
data class RequestBodyDto(
    @SerializedName("date") val date: String,
    @SerializedName("details") val details: String,
)
