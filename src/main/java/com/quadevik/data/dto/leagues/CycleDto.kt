/*
 * Describes one league cycle as read from JSON, with each property bound to a snake_case key
 * through Gson's SerializedName. It holds identity fields, flags for start, close, registration
 * and payment, a joined flag and a per-round match count, while all dates stay as raw strings.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.players.TeamDto

/**
 * Boxes, teams and latestBox are nullable and default to null, so a response may leave them out;
 * midPointDate is nullable but has no default, and every other field is declared non-null.
 */
data class CycleDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("league_id")
    val leagueId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("started")
    val started: Boolean,
    @SerializedName("closed")
    val closed: Boolean,
    @SerializedName("date_start")
    val dateStart: String,
    @SerializedName("date_end")
    val dateEnd: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("joined")
    val isJoined: Boolean,
    @SerializedName("boxes")
    val boxes: List<BoxDto>? = null,
    @SerializedName("teams")
    val teams: List<TeamDto>? = null,
    @SerializedName("latest_box")
    val latestBox: BoxDto? = null,
    @SerializedName("pending_payment") val pendingPayment: Boolean,
    @SerializedName("recursive_payment") val recursivePayment: Boolean,
    @SerializedName("registration_closed") val registration_closed: Boolean,
    @SerializedName("registration_close_date") val registration_close_date: String,
    @SerializedName("mid_point_date") val midPointDate: String?, 
    @SerializedName("user_matches_per_round") val userMatchesPerRound: Int  )
