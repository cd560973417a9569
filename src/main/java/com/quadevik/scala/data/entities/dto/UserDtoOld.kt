package com.quadevik.scala.data.entities.dto

import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto
import com.quadevik.domain.entities.Asset

/**
 * The old shape of a user, which SportsMappers copies onto an NUser.
 */
data class UserDtoOld(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val asset: Asset?,
    val gender: String?,
    val birthDate: String?,
    val bio: String?,
    val sports: List<SportDto>?,
    val playingStyle: String?,
    val city: CityDto?,
    val club: ClubDto?
)
