/*
 * Parcelable match player that carries a profile, a sport profile, a relation status, optional
 * pivot statistics and an optional match result. It acts as both IPlayer and IParticipant, and
 * each accessor returns the matching property. relationStatus is the only mutable field and is
 * changed through updateRelationStatus.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import app.extensions.isCurrent
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class Player(
    val id: UserId,
    val profile: Profile,
    val sportProfile: SportProfile,
    var relationStatus: UserRelationStatus,
    val pivot: PlayerPivot?,
    val result: MatchPlayerResult?,
): IPlayer, IParticipant, Parcelable {

    override fun id(): UserId = id

    override fun profile(): Profile = profile

    override fun sportProfile(): SportProfile = sportProfile

    override fun relationStatus(): UserRelationStatus = relationStatus

    override fun pivot(): PlayerPivot? = pivot

    override fun result(): MatchPlayerResult? = result

    /**
     * Delegates to the isCurrent extension on this player.
     */
    override fun isCurrentUserParticipant(): Boolean {
        return this.isCurrent()
    }

    /**
     * Mutates in place, and relationStatus is part of the data class's equals and hashCode, so
     * both change after this call.
     */
    override fun updateRelationStatus(relationStatus: UserRelationStatus) {
        this.relationStatus = relationStatus
    }
}
