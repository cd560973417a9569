package com.quadevik.domain.datatypes

/**
 * The current password; validate() only checks it is filled in.
 */
data class Password(
    val value: String
)
