package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.SportDto

/**
 * Body of POST users (account creation).
 */
data class UserRegisterDto(
    val email: String,
    val password: String,
    val first_name: String,
    val last_name: String,
    val gender: String?,
    val birthdate: String?,
    val sports: List<SportDto>,
    val city_id: Int?,
    val club_id: Int?,
    @SerializedName("association_id") val associationId: String?,
    val language: String,
)
