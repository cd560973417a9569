/*
 * Fetches suggested leagues for the current user by reading the token and the user, stopping at
 * the first failure, then passing the token, user id, coordinates and limit to the league
 * repository.
 */
package domain.leagues

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.leagues.SuggestedLeagues
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class SuggestedLeaguesUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<SuggestedLeaguesParams, SuggestedLeagues>() {
    override suspend fun execute(params: SuggestedLeaguesParams): Result2<IFailure, SuggestedLeagues> {
        val tokenResult = getTokenUseCase.execute(Unit)
        // Both lookups run before either result is checked, so the user is fetched even when the
        // token lookup has failed.
        val userResult = getUserUseCase.execute(Unit)
        // A failure is returned unchanged; when both fail, the token failure is the one returned.
        val token: Token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }
        val user: IUser = when (userResult) {
            is Result2.Failure -> return userResult
            is Result2.Success -> userResult.value
        }
        return leagueRepository.getSuggestedLeagues(
            token,
            user.id(),
            params.latitude,
            params.longitude,
            params.limit
        )
    }
}
