/*
 * Nullable per-user tallies within one box: played, won, tied, lost, points, bonus points, order
 * and tbc.
 */
package com.quadevik.domain.entities.cycle_standing

data class Pivot (
    val bonus_points : Int?,
    val box_id : Int?,
    val id : Int?,
    val lost : Int?,
    val order : Int?,
    val played : Int?,
    val points : Int?,
    val tbc : Int?,
    val tied : Int?,
    val user_id : Int?,
    val won : Int?
)
