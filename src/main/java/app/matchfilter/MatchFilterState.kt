/*
 * Holds match filter state as an immutable data class. Every field has a default, so
 * MatchFilterState() is a valid empty starting state, and updates are made by copying.
 */
package app.matchfilter

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

/**
 * originalFilter and match are kept here but are not exposed through MatchFilterStateContract.
 */
data class MatchFilterState(
    val originalFilter: PlayersFilter? = null,
    override val isLoading: Boolean = false,
    val match: IMatch? = null,
    override val filter: PlayersFilter? = null,
    override val isFilterChanged: Boolean = false,
    override val clubs: List<ClubShort> = emptyList(),
    override val cities: List<CityShort> = emptyList(),
) : MatchFilterStateContract
