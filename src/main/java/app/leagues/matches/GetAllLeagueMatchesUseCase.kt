/*
 * Fetches one page of leagues matching a query for the current user. It resolves the auth token
 * and the user, returns the first failure it meets, and otherwise hands both, with the page index
 * and query, to LeagueRepository.searchLeagues.
 */
package app.leagues.matches

import app.auth.GetTokenUseCase
import app.core.usecase.UseCase
import app.password.GetUserByToken
import app.core.result.Result2
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class GetAllLeagueMatchesUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<GetAllLeagueMatches, List<League>>() {

    override suspend fun run(params: GetAllLeagueMatches): Result2<IFailure, List<League>> {
        // Both lookups run before either result is checked, so the user lookup still runs when the
        // token lookup has failed.
        val tokenResponse = getTokenUseCase.run(Unit)
        val userResponse = getUserUseCase.run(Unit)
        // The token is checked first, so a token failure is returned even when the user lookup
        // also failed.
        val token = when (tokenResponse) {
            is Result2.Failure -> return tokenResponse
            is Result2.Success -> tokenResponse.value
        }
        val user = when (userResponse) {
            is Result2.Failure -> return userResponse
            is Result2.Success -> userResponse.value
        }
        // The repository's Result2 is returned as is, failure included.
        return leagueRepository.searchLeagues(
            token,
            user.id(),
            params.pageIndex,
            params.query
        )
    }
}
