/*
 * Defines every user intent a players filter screen can dispatch: starting from an existing
 * PlayersFilter, picking or clearing city, club and gender, changing the ranking range, and
 * clearing or applying the whole filter.
 */
package com.quadevik.presentation.feature.connections.filter

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

sealed class FilterAction {
    data class InitFilter(val filter: PlayersFilter) : FilterAction()
    data class OnCitySelected(val cityShort: CityShort?) : FilterAction()
    data class OnClubSelected(val clubShort: ClubShort?) : FilterAction()
    data class OnGenderSelected(val gender: Gender?) : FilterAction()
    /**
     * Either bound may be null, so the range can be open at one end or at both.
     */
    data class OnRankingRangeChanged(val minRanking: Ranking?, val maxRanking: Ranking?) : FilterAction()
    /**
     * Intents that carry no data are singleton objects.
     */
    object OnCityCleared : FilterAction()
    object OnClubCleared : FilterAction()
    object OnGenderCleared : FilterAction()
    object ClearFilter : FilterAction()
    object ApplyFilter : FilterAction()
}
