package leaguestate

import app.league.items.LeagueItem
import com.quadevik.domain.entities.leagues.League

/**
 * What the find-league screen reads: the rows to show.
 */
interface LeagueListUpdate {
    val items: List<LeagueItem>
}

/**
 * leagues stays null until the first page arrives; then it holds the latest page.
 */
data class FindLeagueState(
    val leagues: List<League>? = null,
    override val items: List<LeagueItem> = emptyList(),
) : LeagueListUpdate
