/*
 * Immutable players-filter state whose defaults describe an empty screen that is not loading;
 * isLoading is the only field not exposed through PlayersFilterStateSource.
 */
package presentation.playersfilter

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

data class PlayersFilterState(
    val isLoading: Boolean = false,
    override val filter: PlayersFilter = PlayersFilter(),
    override val clubs: List<ClubShort> = emptyList(),
    override val cities: List<CityShort> = emptyList()
) : PlayersFilterStateSource
