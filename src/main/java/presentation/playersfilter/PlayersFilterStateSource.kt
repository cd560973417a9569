/*
 * Read-only view of a players filter and lists of clubs and cities, without the loading flag.
 */
package presentation.playersfilter

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

interface PlayersFilterStateSource {

    val filter: PlayersFilter

    val clubs: List<ClubShort>

    val cities: List<CityShort>
}
