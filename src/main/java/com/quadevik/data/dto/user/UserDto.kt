/*
 * Holds one user record as Gson reads it from JSON, with each property bound to its JSON key
 * through SerializedName and nested asset, sport, city, club, association and role DTOs. Almost
 * every property is nullable, so code reading it must allow for absent values.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto

/**
 * The empty-list and false defaults apply when the object is built from Kotlin code. Only id and
 * wtnVerified are non-nullable, and the list properties stay nullable types, so readers must still
 * check them for null.
 */
data class UserDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("email")
    val email: String?,

    @SerializedName("asset")
    val asset: AssetDto?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("birthdate")
    val birthdate: String?,

    @SerializedName("bio")
    val bio: String?,

    @SerializedName("playing_style")
    val playingStyle: String?,

    @SerializedName("sports")
    val sports: List<SportDto>? = emptyList(),

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("language")
    val language: String?,

    @SerializedName("city")
    val city: CityDto?,

    @SerializedName("club")
    val club: ClubDto?,

    @SerializedName("clubs")
    val clubs: List<ClubDto>? = emptyList(),

    @SerializedName("associations")
    val associations: List<AssociationDto>? = emptyList(),

    @SerializedName("roles")
    val userRolesDto: List<UserRolesDto>? = emptyList(),

    @SerializedName("time_format")
    val timeFormat: Int?,

    @SerializedName("knltb_token")
    val knltbToken: String?,

    @SerializedName("wtn_verified")
    val wtnVerified: Boolean = false,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("push_enabled")
    val pushEnabled: Boolean? = false,
)
