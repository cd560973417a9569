/*
 * Holds a box's id, parent cycle id and number from JSON, and both timestamps are nullable and
 * default to null.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LatestBoxDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("cycle_id") val cycleId: Int,
    @SerializedName("number") val number: Int,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
