/*
 * Pairs a team id with a user id, and either one may be null.
 */
package com.quadevik.domain.entities.cycle_standing

data class TeamUserPivot(
    val team_id: Int?,
    val user_id: Int?
)
