/*
 * Singleton feed failures for an unspecified club or city, with empty messages.
 */
package com.quadevik.domain.error

sealed class FeedFailure(message: String = "") : Failure.FeatureFailure(message) {
    object ClubUnspecified: FeedFailure()
    object CityUnspecified: FeedFailure()
}
