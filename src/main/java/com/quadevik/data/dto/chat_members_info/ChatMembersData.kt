/*
 * Holds one chat member's profile as a data class in which every field is nullable except pivot,
 * so absent values arrive as null, while sports and asset nest other DTOs.
 */
package com.quadevik.data.dto.chat_members_info

import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto

/**
 * Being a data class, equals, hashCode and copy use every constructor property, so two members are
 * equal only when all fields, pivot included, match.
 */
data class ChatMembersData(
    val active: Boolean?,
    val address: String?,
    val admin: Boolean?,
    val api_version: Int?,
    val apple_id: Long?,
    val apple_token: String?,
    val asset_id: Int?,
    val bio: String?,
    val birthdate: String?,
    val city_id: Int?,
    val club_id: Int?,
    val company_id: Int?,
    val created_at: String?,
    val double_rating: Double?,
    val email: String?,
    val facebook_id: String?,
    val first_name: String?,
    val gender: String?,
    val id: Int?,
    val insertion: String?,
    val knltb_token: String?,
    val language: String?,
    val last_name: String?,
    val sports: List<SportDto>?,
    val asset: AssetDto?,
    val message_remind_mail_send: String?,
    val pivot: Pivot,
    val playing_style: String?,
    val push_enabled: Boolean?,
    val rating: Double?,
    val time_format: Int?,
    val updated_at: String?,
    val wtn_verified: Boolean?,
    val zipcode: String?
)
