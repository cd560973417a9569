/*
 * Registers the current user for one cycle of a league and returns that league marked as joined.
 * The token and user are fetched, then registerForCycle gets the token, user id, league id and
 * cycle id. Only after it succeeds is the league reloaded through JoinLeagueUseCase2, and the
 * first failure met is returned as-is.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class JoinLeagueUseCase(private val leagueRepository: LeagueRepository,
                        private val getTokenUseCase: GetTokenUseCase,
                        private val getUserUseCase: GetUserByToken,
                        private val getLeagueByIdUseCase: JoinLeagueUseCase2
): UseCase<JoinLeagueParams, League>(){
    override suspend fun run(params: JoinLeagueParams): Result2<IFailure, League> {
        val token = getTokenUseCase.run(Unit)
        val userFailureOrData = getUserUseCase.run(Unit)
        // When both lookups fail, the token failure is returned because it is checked first.
        if (token is Result2.Failure) return token
        if (userFailureOrData is Result2.Failure) return userFailureOrData

        val regResult = leagueRepository.registerForCycle(
          (token as Result2.Success).value, (userFailureOrData as Result2.Success).value.id(), params.leagueId, params.cycleId)
        // A failed registration skips the league fetch, so no league is returned for a cycle the
        // user is not in.
        if (regResult is Result2.Failure) return regResult
        val league = getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId))
        if (league is Result2.Failure) return league
        // The freshly fetched league is marked as joined by the current user
        return Result2.Success((league as Result2.Success).value.copy(isJoined = true))
    }

}
