/*
 * Fetches one page of a cycle's standings for the signed-in user. It gets the auth token and the
 * current user, and returns the first failure it meets. Otherwise it passes the token, the user id
 * and the params' cycle, league type and page number to the league repository, and returns that
 * result unchanged.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.cycle_standing.CycleStanding
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

public class FetchCycleStandingUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<GetCycleStandingByIdParam, CycleStanding>() {

    override suspend fun run(params: GetCycleStandingByIdParam): Result2<IFailure, CycleStanding> {
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)

        // The token is checked first, so its failure is the one returned when both lookups fail.
        val token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }
        val user = when (userResult) {
            is Result2.Failure -> return userResult
            is Result2.Success -> userResult.value
        }

        return leagueRepository.getCycleStandings(
            token,
            user.id(),
            params.cycleId,
            params.leagueType,
            params.pageNo
        )
    }
}
