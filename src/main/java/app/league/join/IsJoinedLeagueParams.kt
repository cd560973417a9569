/*
 * Carries the league and user ids for a league membership check.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.UserId

public data class IsJoinedLeagueParams(
    public val leagueId: LeagueId,
    public val userId: UserId
)
