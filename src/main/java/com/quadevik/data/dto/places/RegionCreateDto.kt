/*
 * Region part of a city creation body; the name may be null.
 */
package com.quadevik.data.dto.places

data class RegionCreateDto(
    val name: String?,
)
