/*
 * An immutable LeagueInfo snapshot that defaults to empty rules, not loading, and no league id.
 */
package app.leagues3

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeagueRule

data class LeagueInfoState(
    val leagueId: LeagueId? = null,
    override val leagueRules: List<LeagueRule> = emptyList(),
    override val isLoading: Boolean = false
) : LeagueInfo
