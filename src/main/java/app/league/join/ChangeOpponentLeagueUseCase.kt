/*
 * Reserves spots in a league cycle under the signed-in user's auth token. It fetches the token
 * first, and only if that succeeds does it pass the token, league id, count and cycle id to the
 * repository's reserveSpots.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class ChangeOpponentLeagueUseCase(private val leagueRepository: LeagueRepository,
                                  private val getTokenUseCase: GetTokenUseCase
): UseCase<ChangeOpponentLeagueParams,Unit>(){
    override suspend fun run(params: ChangeOpponentLeagueParams): Result2<IFailure, Unit> {
        val tokenOrError = getTokenUseCase.run(Unit)
        // A failed token lookup returns at once, so the repository is never called without a
        // token; the cast below depends on this check.
        if (tokenOrError is Result2.Failure) return tokenOrError
        // The repository result is returned as-is; params.count is sent as the spot count.
        return leagueRepository.reserveSpots(
            token = (tokenOrError as Result2.Success).value,
            leagueId =  params.leagueId,
            count = params.count,
            cycleId = params.cycleId
        )
    }

}
