/*
 * Tennis ratings are stored privately and read only through the DraraNor accessors, with the type
 * reported as TENNIS.
 */
package com.quadevik.domain.entities.sport

data class Tennis(
    private var rating: Float,
    private var doubleRating: Float,
) : DraraNor {
    override fun rating() = rating
    override fun doubleRating() = doubleRating
    override fun type() = SportType.TENNIS
}
