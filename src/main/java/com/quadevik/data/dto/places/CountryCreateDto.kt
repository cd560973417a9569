/*
 * Country part of a city creation body; both fields may be null.
 */
package com.quadevik.data.dto.places

data class CountryCreateDto(
    val name: String?,
    val code: String?,
)
