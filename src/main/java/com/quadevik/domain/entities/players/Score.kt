/*
 * Parcelable score for one set, with a mutable value.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Score(
    val set: MatchSet,
    var value: Int
): Parcelable
