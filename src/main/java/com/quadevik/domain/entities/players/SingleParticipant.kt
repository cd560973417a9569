/*
 * Participant that holds at most one player, which may be absent.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import app.extensions.isCurrent
import com.quadevik.domain.entities.match.IParticipant
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleParticipant(
    val player: IPlayer?,
) : IParticipant, Parcelable {

    override fun isCurrentUserParticipant(): Boolean {
        // A null player means the current user is not the participant.
        return player != null && player.isCurrent()
    }

    /**
     * Only a concrete Player carries a result, so other IPlayer types and null both give null.
     */
    override fun result(): MatchPlayerResult? = (player as? Player)?.result
}
