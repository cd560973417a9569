/*
 * Wraps the confirmation text, which Passwords.validate checks for blankness and equality.
 */
package com.quadevik.domain.datatypes

data class PasswordConfirm(
    val value: String
)
