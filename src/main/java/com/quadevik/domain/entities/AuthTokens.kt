/*
 * Carries optional token strings and an expiry that defaults to zero.
 */
package com.quadevik.domain.entities

data class AuthTokens(
    val idToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Long = 0
)
