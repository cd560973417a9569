/*
 * Implements IUser as a data class whose accessors return the constructor properties; only
 * relationStatus is mutable.
 */
package com.quadevik.domain.entities.user

import com.quadevik.domain.entities.players.SportProfile

import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val id: UserId,
    val profile: Profile,
    val sportProfile: SportProfile,
    var relationStatus: UserRelationStatus
) : IUser {

    override fun id(): UserId {
        return id
    }

    override fun profile(): Profile {
        return profile
    }

    override fun relationStatus(): UserRelationStatus {
        return relationStatus
    }

    override fun sportProfile(): SportProfile {
        return sportProfile
    }

    /**
     * relationStatus takes part in data-class equals and hashCode, so updating it changes both for
     * an instance already stored in a hashed collection.
     */
    override fun updateRelationStatus(relationStatus: UserRelationStatus) {
        this.relationStatus = relationStatus
    }
}
