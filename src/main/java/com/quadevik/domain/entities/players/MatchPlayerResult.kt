/*
 * Parcelable match outcome for one player: a win flag, per-set scores and an optional user id.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import com.quadevik.domain.entities.user.UserId
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchPlayerResult(
    val userId: UserId? = null,
    val winner: Boolean,
    val scores: List<Score>,
): Parcelable
