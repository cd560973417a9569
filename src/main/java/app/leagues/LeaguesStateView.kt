package app.leagues

import app.league.items.ListItem

/**
 * Exposes only the prepared list items; the raw League lists stay in LeaguesState.
 */
interface LeaguesStateView {
    val isRefreshing: Boolean
    val leagueItems: List<ListItem>
    val joinedLeagueItems: List<ListItem>
}
