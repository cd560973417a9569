/*
 * One-shot events the club screen receives: messages, opening a suggested place with its city,
 * going back.
 */
package com.quadevik.presentation.feature.club

sealed class ClubEffect {
    data class ShowToast(val message: String): ClubEffect()
    data class ShowSnackBar(val message: String): ClubEffect()
    data class ShowSuggestedPlace(val cityId: Int?, val placeId: String): ClubEffect()
    object NavigateBack: ClubEffect()
}
