package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

/**
 * One checkout of a cycle; status is the payment state (e.g. open, paid, expired).
 */
data class CyclePaymentStatusDto(
    @SerializedName("status") val status: String?
)
