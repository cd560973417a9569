/*
 * Wraps a newly chosen password, whose value PasswordNew.validate checks against the strength
 * rules.
 */
package com.quadevik.domain.datatypes

data class PasswordNew(
    val value: String
)
