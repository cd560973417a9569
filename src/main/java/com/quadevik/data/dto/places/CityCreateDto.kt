package com.quadevik.data.dto.places

import com.quadevik.data.dto.LocationCreateDto

/**
 * Field names are the JSON keys, as in ClubCreateDto.
 */
data class CityCreateDto(
    val place_id: String,
    val name: String,
    val location: LocationCreateDto,
    val region: RegionCreateDto,
    val country: CountryCreateDto,
)
