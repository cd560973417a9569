/*
 * These are plain input holders for the league use cases. Each is a data class, so it is compared
 * by its fields.
 */
package app.league.join

import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

/**
 * AddToLeagueWaitingListUseCase also builds this to reload the league after the checkout.
 */
data class GetLeagueByIdParams(val leagueId: LeagueId)

data class GetLeagueRulesRequest(val leagueId: LeagueId)

data class GetUserLeagueParams(val leagueId: LeagueId)

data class JoinLeagueParams(val leagueId: LeagueId, val cycleId: Int)

data class FetchCycleParams(val cycleId: CycleId)

data class ValidateLeagueParams(val league: League)

data class ValidateJoinToLeagueParams(val league: League)

/**
 * ValidateTeamParticipantSportUseCase checks the partner's profile against this sport.
 */
data class ValidateTeamParticipantSportParams(val partner: IUser, val sportType: SportType)

/**
 * Without a partner only the current user goes on the waiting list.
 */
data class JoinToLeagueParams(val leagueId: LeagueId, val partnerId: UserId? = null)
