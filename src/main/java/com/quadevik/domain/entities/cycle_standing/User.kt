/*
 * Holds one user's profile as an immutable data class of mostly nullable fields, with a nested
 * asset, a pivot, a team list and sport profiles.
 */
package com.quadevik.domain.entities.cycle_standing

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.players.SportProfile

/**
 * Every field except sports is nullable, so readers must handle a missing value for each. Sports
 * must always be supplied, though its list may be empty. As a data class, equality and copy cover
 * all these fields.
 */
data class User(
    val active: Boolean?,
    val address: String?,
    val admin: Boolean?,
    val api_version: Int?,
    val apple_id: Long?,
    val apple_token: String?,
    val asset: Asset?,
    val asset_id: Int?,
    val bio: String?,
    val birthdate: String?,
    val city_id: Int?,
    val club_id: Int?,
    val company_id: Int?,
    val created_at: String?,
    val double_rating: Float?,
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
    val rating: Float?,
    val teams: List<Team>?,
    val sports: List<SportProfile>,
    val time_format: Int?,
    val updated_at: String?,
    val wtn_verified: Boolean?,
    val zipcode: String?
)
