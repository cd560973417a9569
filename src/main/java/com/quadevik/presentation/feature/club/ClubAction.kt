package com.quadevik.presentation.feature.club

import com.quadevik.domain.entities.Location

/**
 * User inputs handled by GaltaVanViewModel; GetClubs sets the search area.
 */
sealed class ClubAction {
    data class OnSuggestedPlaceClick(val placeId: String): ClubAction()
    data class GetClubs(val cityId: Int?, val location: Location?): ClubAction()
    data class OnQueryTextChange(val query: String): ClubAction()
    object BackPressed: ClubAction()
}
