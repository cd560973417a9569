/*
 * Holds one access token string that callers may reassign in place.
 */
package com.quadevik.domain.entities

data class Token(
    var accessToken: String
)
