package com.quadevik.domain.entities.cycle_standing

import com.quadevik.domain.entities.players.SportProfile

/**
 * TeamUsers — Membre d'une équipe avec ses informations personnelles
 */
data class TeamUsers(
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
    val pivot: TeamUserPivot?,
    val playing_style: String?,
    val push_enabled: Boolean?,
    val rating: Float?,
    val time_format: Int?,
    val updated_at: String?,
    val wtn_verified: Boolean?,
    val zipcode: String?,
    val sports: List<SportProfile>
)
