/*
 * Parcelable user contract whose id, profile and sport profile are read-only; only the relation
 * status can be replaced.
 */
package com.quadevik.domain.entities.user

import android.os.Parcelable

import com.quadevik.domain.entities.players.SportProfile

interface IUser : Parcelable {
    fun id(): UserId
    fun profile(): Profile
    fun sportProfile(): SportProfile
    fun relationStatus(): UserRelationStatus
    fun updateRelationStatus(relationStatus: UserRelationStatus)
}
