/*
 * Gson model of one numbered box within a cycle, which nests its players and matches as their own
 * DTOs.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.match.MatchDto
import com.quadevik.data.dto.players.PlayerDto

/**
 * id, cycleId and number have no defaults. Every other field may be null, including the player and
 * match lists.
 */
data class BoxDto (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cycle_id")
    val cycleId: Int,
    @SerializedName("number")
    val number: Int,
    @SerializedName("users")
    val players: List<PlayerDto>? = null,
    @SerializedName("matches")
    val matches: List<MatchDto>? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
