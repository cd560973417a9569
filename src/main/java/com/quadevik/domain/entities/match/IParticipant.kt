package com.quadevik.domain.entities.match

import android.os.Parcelable

import com.quadevik.domain.entities.players.MatchPlayerResult

/**
 * Not sealed: its implementations live in the players package, so a `when` over it needs an else.
 */
interface IParticipant : Parcelable {
    fun isCurrentUserParticipant(): Boolean
    fun result(): MatchPlayerResult?
}
