/*
 * Holds one user record as plain values, with every property nullable and some nested as an
 * AssetDto, a Pivot and a list of Team values.
 */
package com.quadevik.data.dto.cycle_standing_dto

import com.quadevik.data.dto.AssetDto

/**
 * As a data class, equals, hashCode, toString and copy all cover every property below, so two
 * users that differ only in teams or pivot are not equal.
 */
data class User(
    val active: Boolean?,
    val address: String?,
    val admin: Boolean?,
    val api_version: Int?,
    val apple_id: Long?,
    val apple_token: String?,
    val asset: AssetDto?,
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
    val message_remind_mail_send: String?,
    val pivot: Pivot?,
    val playing_style: String?,
    val push_enabled: Boolean?,
    val rating: Double?,
    val teams: List<Team>?,
    val time_format: Int?,
    val updated_at: String?,
    val wtn_verified: Boolean?,
    val zipcode: String?
)
