/*
 * Loads a single cycle for the signed-in user. It gets the auth token and the current user, then
 * asks the league repository for the cycle id in the params and returns that result unchanged.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

public class FetchCycleUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
) : UseCase<FetchCycleParams, Cycle>() {

    override suspend fun run(params: FetchCycleParams): Result2<IFailure, Cycle> {
        val tokenResult = getTokenUseCase.run(Unit)
        // The user lookup runs even if the token lookup has already failed; when both fail, the
        // token failure is returned.
        val userResult = getUserUseCase.run(Unit)

        val token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }
        val user = when (userResult) {
            is Result2.Failure -> return userResult
            is Result2.Success -> userResult.value
        }

        return leagueRepository.getCycle(
            token,
            user.id(),
            params.cycleId,
        )
    }
}
