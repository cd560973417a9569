/*
 * Wraps a Firebase token string so it is not passed around as a plain String.
 */
package com.quadevik.domain.datatypes

data class FirebaseToken(
    val value: String
)
