/*
 * Pairs a team id with a user id; either may be null.
 */
package com.quadevik.data.dto.cycle_standing_dto

data class TeamUserPivot(
    val team_id: Int?,
    val user_id: Int?,
)
