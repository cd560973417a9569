package com.quadevik.domain.entities.match

import android.os.Parcelable

import com.quadevik.domain.entities.players.MatchPlayerResult

/**
 * Sealed, so implementations stay in this package and module, which allows an exhaustive `when`.
 */
sealed interface IParticipant : Parcelable {
    fun isCurrentUserParticipant(): Boolean
    fun result(): MatchPlayerResult
}
