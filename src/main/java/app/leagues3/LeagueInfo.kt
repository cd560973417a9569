/*
 * Exposes league rules, which may be null, and a loading flag.
 */
package app.leagues3

import com.quadevik.domain.entities.leagues.LeagueRule

interface LeagueInfo {
    val leagueRules: List<LeagueRule>?
    val isLoading: Boolean
}
