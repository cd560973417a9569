/*
 * Loads a single match by id for the signed-in user: the token and current user are fetched,
 * combined into a pair by zip, and the repository lookup runs on that pair.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchRepository
import app.password.GetUserByToken
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

class GetMatchByIdUseCase(
    private val matchRepository: MatchRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<GetMatchByIdParams, IMatch>() {

    override suspend fun execute(params: GetMatchByIdParams): Result2<IFailure, IMatch> {
        // Both lookups run before zip combines them, and the repository call needs the token and
        // the user's id together, so a failure in either ends the chain.
        return getTokenUseCase.execute(Unit)
            .zip(getUserUseCase.execute(Unit)) { token, user -> token to user }
            .flatMap { (token, user) ->
                matchRepository
                    .getMatch(token, user.id(), params.matchId)
            }
    }
}
