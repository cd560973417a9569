/*
 * Singleton match failures: open match lacking city or club, or a result with no winner.
 */
package com.quadevik.domain.error

sealed class MatchFailure(message: String = "") : Failure.FeatureFailure(message) {
    object OpenMatchCityNotSpecified : MatchFailure()
    object OpenMatchClubNotSpecified : MatchFailure()
    object SaveResultWithNoWinner : MatchFailure()
}
