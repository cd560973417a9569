/*
 * Read-only contract for the third match-creation step: city and club lists plus the current
 * players filter.
 */
package app.match.create

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

interface CreateMatchStep3FilterState {
    val cities: List<CityShort>
    val clubs: List<ClubShort>
    val filter: PlayersFilter
}
