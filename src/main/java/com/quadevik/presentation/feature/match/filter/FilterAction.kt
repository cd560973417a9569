/*
 * Inputs sent to the filter view model: a startup request, city, club, gender and ranking-range
 * selections, and a request to apply the result. Every selection payload is nullable.
 */
package com.quadevik.presentation.feature.match.filter

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

sealed class FilterAction {
    object Init : FilterAction()
    data class OnCitySelected(val cityShort: CityShort?) :
        FilterAction()

    data class OnClubSelected(val clubShort: ClubShort?) :
        FilterAction()

    data class OnGenderSelected(val gender: Gender?) : FilterAction()
    /**
     * Both bounds are nullable here, but the dialog only ever passes non-null rankings.
     */
    data class OnRankingRangeChanged(val minRanking: Ranking?, val maxRanking: Ranking?) :
        FilterAction()

    object Apply : FilterAction()
}
