/*
 * Parcelable holder for a player's set of sports and playing style, which default to an empty set
 * and UNKNOWN.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.sport.Sport
import kotlinx.parcelize.Parcelize

@Parcelize
data class SportProfile(
    val sports: Set<Sport> = emptySet(),
    val playingStyle: PlayingStyle = PlayingStyle.UNKNOWN,
) : Parcelable
