/*
 * Holds one user's record as plain immutable data: account flags, profile and contact text,
 * ratings, and nested asset, pivot, team and sport objects.
 */
package com.quadevik.data.dto.leagues.cycle_details_new_models

import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.players.PlayerPivotDto

/**
 * Only facebook_id, teams and sports may be null, so every other property must be given when an
 * instance is built; being a data class, its equality, hashing, copy and toString cover all of
 * these properties.
 */
data class User(
    val active: Boolean,
    val address: String,
    val admin: Boolean,
    val api_version: Int,
    val apple_id: Long,
    val apple_token: String,
    val asset: AssetDto,
    val asset_id: Int,
    val bio: String,
    val birthdate: String,
    val city_id: Int,
    val club_id: Int,
    val company_id: Int,
    val created_at: String,
    val double_rating: Float,
    val email: String,
    val facebook_id: String?,
    val first_name: String,
    val gender: String,
    val id: Int,
    val insertion: String,
    val knltb_token: String,
    val language: String,
    val last_name: String,
    val message_remind_mail_send: String,
    val pivot: PlayerPivotDto,
    val playing_style: String,
    val push_enabled: Boolean,
    val rating: Float,
    val teams: List<Team>?,
    val sports: List<SportDto>?,
    val time_format: Int,
    val updated_at: String,
    val wtn_verified: Boolean,
    val zipcode: String
)
