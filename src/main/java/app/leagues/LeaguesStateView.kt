/*
 * Read-only view with the refresh flag and the two LeagueItem lists.
 */
package app.leagues

import app.league.items.LeagueItem

interface LeaguesStateView {
    val isRefreshing: Boolean
    val leagueItems: List<LeagueItem>
    val joinedLeagueItems: List<LeagueItem>
}
