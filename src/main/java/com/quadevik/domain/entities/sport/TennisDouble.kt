/*
 * Tennis entry with a single stored value that rating() returns, while doubleRating() always
 * returns 0.
 */
package com.quadevik.domain.entities.sport

data class TennisDouble(
    private var doubleRating: Float,
) : DraraNor {
    override fun rating() = doubleRating
    override fun doubleRating() = 0f
    override fun type() = SportType.TENNIS
}
