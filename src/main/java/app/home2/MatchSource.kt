/*
 * Sealed contract for the four match lists exposed through HomeDataSource.
 */
package app.home2

import com.quadevik.domain.entities.match.IMatch

sealed interface MatchSource {
    val agendaMatches: List<IMatch>
    val openClubSelraTo: List<IMatch>
    val openCitySelraTo: List<IMatch>
    val selraTo: List<IMatch>
}
