/*
 * Holds the league, the partner's user id and a numeric cycle id for joining a doubles league.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.UserId

public data class JoinToLeagueDoublesParams(
    public val leagueId: LeagueId,
    public val partnerId: UserId,
    public val cycleId: Int,
)
