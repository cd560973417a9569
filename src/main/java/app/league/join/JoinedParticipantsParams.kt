/*
 * Pairs a league id with a typed CycleId, unlike the plain Int cycleId in
 * JoinToLeagueSinglesParams.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.LeagueId

data class JoinedParticipantsParams(
    val leagueId: LeagueId,
    val cycleId: CycleId,
)
