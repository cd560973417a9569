/*
 * Fetches a match for the signed-in user and, when it is still open and the current player has not
 * yet accepted it, joins the match on the user's behalf. The token and user are zipped into a
 * pair, the match is fetched with them, and the join decision is made on that fetched match.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchRepository
import app.extensions.hasCurrentPlayerAccepted
import app.password.GetUserByToken
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.error.IFailure

class GetMatchUseCase(
    private val matchRepository: MatchRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<GetMatchParams, IMatch>() {

    override suspend fun execute(params: GetMatchParams): Result2<IFailure, IMatch> {
        return getTokenUseCase.execute(Unit)
            .zip(getUserUseCase.execute(Unit)) { token, user -> token to user }
            .flatMap { (token, user) ->
                matchRepository
                    .getMatch(token, user.id(), params.matchId)
                    .flatMap { match ->
                        if (match.meta().status != MatchStatus.OPEN || match.hasCurrentPlayerAccepted()) {
                            // A match that is not OPEN, or that the current player already
                            // accepted, is returned without a join call; only an OPEN match not
                            // yet accepted reaches the else branch.
                            Result2.Success(match)
                        } else {
                            // The caller receives the result of the join call, not the match
                            // fetched above.
                            matchRepository.joinMatch(token, user.id(), params.matchId)
                        }
                    }
            }
    }
}
