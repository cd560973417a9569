/*
 * Holds one chat member's profile data as an immutable value, with sport profiles, an asset and a
 * pivot nested as their own types.
 */
package com.quadevik.domain.entities.ChatMembersInfo

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.players.SportProfile

/**
 * Every field but pivot is nullable, so any profile value may be missing while pivot must always
 * be given; sports can be null or hold null entries. Equality and copy cover all fields.
 */
data class ChatMembers(
    val active: Boolean?,
    val address: String?,
    val admin: Boolean?,
    val apiVersion: Int?,
    val appleId: Int?,
    val appleToken: String?,
    val assetId: Int?,
    val bio: String?,
    val birthdate: String?,
    val cityId: Int?,
    val clubId: Int?,
    val companyId: Int?,
    val createdAt: String?,
    val doubleRating: Int?,
    val email: String?,
    val facebookId: Int?,
    val firstName: String?,
    val gender: String?,
    val id: Int?,
    val insertion: String?,
    val knltbToken: String?,
    val language: String?,
    val lastName: String?,
    val sports: List<SportProfile?>?,
    val asset: Asset?,
    val messageRemindMailSend: String?,
    val pivot: ChatMembersPivot,
    val playingStyle: String?,
    val pushEnabled: Boolean?,
    val rating: Double?,
    val timeFormat: Int?,
    val updatedAt: String?,
    val wtnVerified: Boolean?,
    val zipcode: String?
)
