/*
 * Data-class implementation of LeagueDetailsState; the defaults give a state with no league or
 * cycle, not loading, and with no items or rules.
 */
package app.league.details

import app.league.state.LeagueContent
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueRule

data class LeagueDetailsStateImpl(
    override var league: League? = null,
    override var cycle: Cycle? = null,
    override val isLoading: Boolean = false,
    private val leagueDetailsItem: List<LeagueContent> = emptyList(),
    val leagueRules: List<LeagueRule> = emptyList(),
) : LeagueDetailsState {
    /**
     * Returns the private leagueDetailsItem list passed to the constructor, which is empty by
     * default.
     */
    override fun getLeagueDetailsItems(): List<LeagueContent> {
        return leagueDetailsItem
    }

    /**
     * Custom text labels the value LeagueDetailsState and includes leagueRules, which the
     * interface does not expose.
     */
    override fun toString(): String =
        "LeagueDetailsState(league=$league, cycle=$cycle, isLoading=$isLoading, " +
            "leagueDetailsItem=$leagueDetailsItem, leagueRules=$leagueRules)"
}
