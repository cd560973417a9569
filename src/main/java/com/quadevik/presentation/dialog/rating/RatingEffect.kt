/*
 * One-shot effects the rating view model emits: a toast message, or confirmation that a rating was
 * saved or a change request was sent.
 */
package com.quadevik.presentation.dialog.rating

import com.quadevik.domain.entities.sport.SportType

sealed class RatingEffect {
    data class ShowToast(val message: String) : RatingEffect()
    data class OnRatingSaved(val sportType: SportType, val rating: Double, val doubleRating: Double) : RatingEffect()
    data class OnRatingChangeRequestSent(val sportType: SportType, val rating: Double, val doubleRating: Double) : RatingEffect()
}
