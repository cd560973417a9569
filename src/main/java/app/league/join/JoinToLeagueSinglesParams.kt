/*
 * Identifies the league and its cycle when joining alone, with no partner.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.LeagueId

data class JoinToLeagueSinglesParams(
    val leagueId: LeagueId,
    val cycleId: Int,
)
