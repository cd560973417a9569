/*
 * Gson-mapped account details where names and sports are non-null, gender and birthdate may be
 * null, and city and club ids default to null.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.SportDto

/**
 * Construction may omit cityId and clubId, since both default to null.
 */
data class CompleteAccountDto(

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("birthdate")
    val birthDate: String?,

    @SerializedName("sports")
    val sports: List<SportDto>,

    @SerializedName("city_id")
    val cityId: Int?=null,

    @SerializedName("club_id")
    val clubId: Int?=null,
)
