/*
 * Holds a team record in nullable fields, with its members as a list of TeamUsers and timestamps
 * kept as strings.
 */
package com.quadevik.domain.entities.cycle_standing

data class Team(
    val created_at: String?,
    val cycle_id: Int?,
    val id: Int?,
    val out: Int?,
    val owner_user_id: Int?,
    val pivot: TeamUserPivot?,
    val updated_at: String?,
    val users: List<TeamUsers>?,
    val withdrawn: Int?
)
