/*
 * Holds one team record, every field nullable, nesting a team-user pivot and a user list.
 */
package com.quadevik.data.dto.cycle_standing_dto

data class Team(
    val created_at: String?,
    val cycle_id: Int?,
    val id: Int?,
    val out: Int?,
    val owner_user_id: Int?,
    val pivot: TeamUserPivot?,
    val updated_at: String?,
    val users: List<TeamUsers>?,
    val withdrawn: Int?,
)
