package com.quadevik.domain.entities.sport

/**
 * The ratings are private and reachable only through the DraraNor accessors.
 */
data class Padel(
    private var rating: Float,
    private var doubleRating: Float,
) : DraraNor {

    override fun rating() = rating
    override fun doubleRating() = doubleRating
    override fun type() = SportType.PADEL
}
