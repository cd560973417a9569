/*
 * Parcelable integer statistics for a player: position and its change, points, and game counts.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerPivot(
    val position: Int,
    val positionChange: Int,
    val points: Int,
    val played: Int,
    val tbc: Int,
    val won: Int,
    val tied: Int,
    val lost: Int,
): Parcelable
