package com.quadevik.data.dto.places

import com.quadevik.data.dto.LocationDto

/**
 * Field names are the JSON keys; a null city_id is left out of the request.
 */
data class ClubCreateDto(
    val place_id: String,
    val name: String,
    val city_id: Int?,
    val webpage: String?,
    val location: LocationDto,
)
