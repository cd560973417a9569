/*
 * Holds one league rule's text with its id, with timestamps kept as raw strings.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class LeagueRuleDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("league_id")
    val cycleId: Int,
    @SerializedName("rule")
    val rule: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
