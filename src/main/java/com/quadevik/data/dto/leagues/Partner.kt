package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

/**
 * A league participant, sent as {"id": userId}.
 */
data class Partner(
    @SerializedName("id") val id: Int
)
