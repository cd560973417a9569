/*
 * Holds one chat participant as Gson reads it from JSON, where each property takes the snake_case
 * key named in its SerializedName annotation and nested profile parts map to their own DTO types.
 */
package com.quadevik.data.dto.chats

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto

/**
 * Every property except id and pivot is declared nullable, so a missing or null key can leave it
 * null; pivot holds a ChatPivotDto.
 */
data class ChatUserDto(
    @field:SerializedName("id") val id : Int,
    @field:SerializedName("email") val email : String?,
    @field:SerializedName("asset") val asset: AssetDto?,
    @field:SerializedName("first_name") val firstName: String?,
    @field:SerializedName("last_name") val lastName: String?,
    @field:SerializedName("birthdate") val birthdate: String?,
    @field:SerializedName("bio") val bio: String?,
    @field:SerializedName("playing_style") val playingStyle: String?,
    @field:SerializedName("sports") val sports: List<SportDto>? = emptyList(),
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("city") val city : CityDto?,
    @field:SerializedName("club") val club: ClubDto?,
    @field:SerializedName("wtn_verified") val wtn_verified : Boolean?,
    @field:SerializedName("pivot") val pivot : ChatPivotDto
)
