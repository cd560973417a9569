/*
 * Holds one player as decoded by Gson, binding each field to its JSON key; nested objects decode
 * into their own DTOs, including the optional pivot as PlayerPivotDto.
 */
package com.quadevik.data.dto.players

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.leagues.cycle_details_new_models.Team
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto

/**
 * Not every parameter has a default, so Gson builds this without calling the constructor: an
 * absent key stays null even for sports, and the defaults apply only to instances built in Kotlin.
 */
data class PlayerDto(
    @SerializedName("id") val id: Int,

    @SerializedName("email") val email: String?,
    @SerializedName("asset") val asset: AssetDto?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("playing_style") val playingStyle: String?,
    @SerializedName("sports") val sports: List<SportDto>? = emptyList(),
    @SerializedName("gender") val gender: String?,
    @SerializedName("city") val city: CityDto? = null,
    @SerializedName("club") val club: ClubDto? = null,
    @SerializedName("email_verified_at") val email_verified_at: String? = null,
    @SerializedName("raw_gender_inactive") val raw_gender_inactive: String? = null,
    @SerializedName("Team") val teams: List<Team>?,
    @SerializedName("wtn_verified") val wtn_verified:Boolean?,
    @SerializedName("pivot") val pivot: PlayerPivotDto?
)
