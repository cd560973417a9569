package com.quadevik.scala.data.entities.dto

/**
 * A sport of the old user shape: one rating for singles and doubles.
 */
data class SportDto(
    val id: Int,
    val ratingValue: Double
)
