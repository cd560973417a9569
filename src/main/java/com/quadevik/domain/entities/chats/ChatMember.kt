/*
 * Holds one chat participant as a parcelable value behind IChatMember; every accessor just returns
 * the matching constructor property, and only relationStatus and role can change after
 * construction.
 */
package com.quadevik.domain.entities.chats

import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMember(
    val id: UserId,
    val profile: Profile,
    val sportProfile: SportProfile,
    var relationStatus: UserRelationStatus,
    var role: Role = Role.USER
) : IChatMember {

    override fun id(): UserId = id
    override fun profile(): Profile = profile
    override fun sportProfile(): SportProfile = sportProfile
    override fun relationStatus(): UserRelationStatus = relationStatus
    /**
     * Changes this instance in place, and relationStatus is part of the generated equals and
     * hashCode, so a member held as a hash key must not be updated.
     */
    override fun updateRelationStatus(relationStatus: UserRelationStatus) {
        this.relationStatus = relationStatus
    }

    override fun role(): Role = role
}
