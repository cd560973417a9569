/*
 * Wraps a single mutable string value for use as a token.
 */
package com.quadevik.domain.entities

data class BrearToken(
    var value: String
)
