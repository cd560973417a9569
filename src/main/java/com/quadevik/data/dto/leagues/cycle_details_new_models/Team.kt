/*
 * Holds one team of a cycle, with its owner, pivot link, member list and integer out and withdrawn
 * values.
 */
package com.quadevik.data.dto.leagues.cycle_details_new_models

import com.quadevik.data.dto.cycle_standing_dto.TeamUserPivot
import com.quadevik.data.dto.cycle_standing_dto.TeamUsers

/**
 * The users list may be null, so callers must handle that case.
 */
data class Team(
    val created_at: String,
    val cycle_id: Int,
    val id: Int,
    val out: Int,
    val owner_user_id: Int,
    val pivot: TeamUserPivot,
    val updated_at: String,
    val users: List<TeamUsers>?,
    val withdrawn: Int
)
