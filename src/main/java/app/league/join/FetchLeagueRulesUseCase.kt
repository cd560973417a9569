/*
 * Loads the rules of one league using only the auth token. A token failure is returned as is;
 * otherwise the result is the repository's rule list for the league id in the params.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

public class FetchLeagueRulesUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<GetLeagueRulesRequest, List<LeagueRule>>() {

    override suspend fun run(params: GetLeagueRulesRequest): Result2<IFailure, List<LeagueRule>> {
        val tokenResult = getTokenUseCase.run(Unit)

        val token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }

        // Unlike the cycle use cases, no user lookup is made here.
        return leagueRepository.getLeagueRules(token, params.leagueId)
    }
}
