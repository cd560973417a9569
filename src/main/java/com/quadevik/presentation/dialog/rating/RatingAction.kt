/*
 * Requests the rating dialog sends to its view model, each carrying a sport type, rating and
 * double rating.
 */
package com.quadevik.presentation.dialog.rating

import com.quadevik.domain.entities.sport.SportType

sealed class RatingAction {
    data class SaveRating(val sportType: SportType, val rating: Double, val doubleRating: Double) : RatingAction()
    data class SentRatingChangeRequest(val sportType: SportType, val rating: Double, val doubleRating: Double) : RatingAction()
}
