/*
 * Joins the current user to a league and returns that league. It gets the auth token and user,
 * calls the repository's joinLeague with the user's id, then loads the league through the injected
 * JoinLeagueUseCase2. Any failure in this chain is returned unchanged and stops the later steps.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class GetUserLeagueUseCase (private val leagueRepository: LeagueRepository,
                            private val getTokenUseCase: GetTokenUseCase,
                            private val getUserUseCase: GetUserByToken,
                            private val getLeagueByIdUseCase: JoinLeagueUseCase2,
): UseCase<GetUserLeagueParams,League>(){

    override suspend fun run(params: GetUserLeagueParams): Result2<IFailure, League> {
        val token = getTokenUseCase.run(Unit)
        // Both lookups run before either is checked, so the user lookup runs even after a token
        // failure, and the token failure then takes precedence.
        val userFailureOrData = getUserUseCase.run(Unit)
        if (token is Result2.Failure) return token
        if (userFailureOrData is Result2.Failure) return userFailureOrData

        val regResult = leagueRepository.joinLeague(
            (token as Result2.Success).value, (userFailureOrData as Result2.Success).value.id(), params.leagueId)
        if (regResult is Result2.Failure) return regResult
        // The league is returned as fetched, without setting isJoined.
        return getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId))
    }
}
