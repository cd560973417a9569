/*
 * Declares the read-only view of match filter state: the loading flag, current filter, change
 * flag, and club and city lists.
 */
package app.matchfilter

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

interface MatchFilterStateContract {
    val isFilterChanged: Boolean
    val cities: List<CityShort>
    val clubs: List<ClubShort>
    val filter: PlayersFilter?
    val isLoading: Boolean
}
