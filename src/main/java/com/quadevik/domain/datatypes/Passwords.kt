/*
 * Pairs a new password with its confirmation so that Passwords.validate can compare them.
 */
package com.quadevik.domain.datatypes

data class Passwords(
    val password: PasswordNew,
    val passwordConfirm: PasswordConfirm
)
