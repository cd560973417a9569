/*
 * Holds raw League lists plus the LeagueItem lists and the refresh flag exposed through
 * LeaguesStateView; the raw lists can be read only on this concrete type.
 */
package app.leagues

import app.league.items.LeagueItem
import com.quadevik.domain.entities.leagues.League

data class LeaguesState(
    val joinedLeagues: List<League>? = null,
    val clubLeagues: List<League> = listOf(),
    val cityLeagues: List<League> = listOf(),
    val clubNearbyLeagues: List<League> = listOf(),
    val cityNearbyLeagues: List<League> = listOf(),
    val randomLeagues: List<League> = listOf(),
    override val leagueItems: List<LeagueItem> = listOf(),
    override val joinedLeagueItems: List<LeagueItem> = listOf(),
    val leagues: List<League> = listOf(),
    override val isRefreshing: Boolean = false
) : LeaguesStateView
