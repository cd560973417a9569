/*
 * Sealed contract for per-sport ratings, with the id and name taken from type().
 */
package com.quadevik.domain.entities.sport

sealed interface DraraNor {
    fun id() = type().id()
    fun name() = type().value()
    fun rating(): Float
    fun doubleRating(): Float
    fun type(): SportType
}
