/*
 * Contract for league-details state, where league and cycle can be reassigned but items and
 * loading cannot.
 */
package app.league.details

import app.league.state.LeagueContent
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League

interface LeagueDetailsState {
    fun getLeagueDetailsItems(): List<LeagueContent>
    var league: League?
    var cycle: Cycle?
    val isLoading: Boolean
}
