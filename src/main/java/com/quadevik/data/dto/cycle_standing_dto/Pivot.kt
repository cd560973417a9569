/*
 * Holds per-user box results: points, bonus points, games played, won, lost and tied, all
 * nullable.
 */
package com.quadevik.data.dto.cycle_standing_dto

data class Pivot(
    val bonus_points: Int?,
    val box_id: Int?,
    val id: Int?,
    val lost: Int?,
    val order: Int?,
    val played: Int?,
    val points: Int?,
    val tbc: Int?,
    val tied: Int?,
    val user_id: Int?,
    val won: Int?
)
