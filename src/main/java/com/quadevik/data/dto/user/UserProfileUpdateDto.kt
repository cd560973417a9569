package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.SportDto

/**
 * Body of PUT user for a profile edit. Null fields are left out of the request, so only the set
 * fields change.
 */
data class UserProfileUpdateDto(
    val first_name: String? = null,
    val last_name: String? = null,
    val email: String? = null,
    val bio: String? = null,
    val birthdate: String? = null,
    val gender: String? = null,
    val language: String? = null,
    val playing_style: String? = null,
    val city_id: Int? = null,
    val club_id: Int? = null,
    val asset: AssetDto? = null,
    val sports: ArrayList<SportDto>? = null,
    @SerializedName("association_id") val associationID: String? = null,
    @SerializedName("time_format") val timeFormat: Int? = null,
    @SerializedName("push_enabled") val isNotificationEnable: Boolean? = null,
)
