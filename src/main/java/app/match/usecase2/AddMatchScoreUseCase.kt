/*
 * Joins the current user into an open match and then removes that match through the invites
 * repository, returning the joined match. The token and the current user are loaded first, and
 * each later step runs only if the earlier ones succeeded. The first failure is passed through
 * unchanged.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchRepository
import contract.MatchInvitesRepository
import app.password.GetUserByToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class AddMatchScoreUseCase (
    private val matchRepository: MatchRepository,
    private val selraToRepository: MatchInvitesRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
): UseCase<AcceptMatchParams, IMatch>() {

    override suspend fun run(params: AcceptMatchParams): Result2<IFailure, IMatch> {

        // Both lookups run before either result is checked; when both fail, the token failure is
        // the one returned.
        val tokenRes = getTokenUseCase.execute(Unit)
        val userRes = getUserUseCase.run(Unit)

        return if (tokenRes is Result2.Failure) {
            Result2.Failure(tokenRes.error)
        } else if (userRes is Result2.Failure) {
            Result2.Failure(userRes.error)
        } else {
            // The casts follow from the Failure branches above having already been taken out.
            val newMatchRes = matchRepository.joinOpenMatch(
                token = (tokenRes as Result2.Success<Token>).data,
                userId = (userRes as Result2.Success<IUser>).data.id(),
                match = params.match
            )

            if (newMatchRes is Result2.Failure) {
                Result2.Failure(newMatchRes.error)
            } else {
                val newMatch = (newMatchRes as Result2.Success<IMatch>).data

                // Deletion uses the match from params, not the joined copy. If it fails, the join
                // has already happened and is not undone, yet the caller gets the failure.
                val deleteRes = selraToRepository.deleteMatch(
                    params.match
                )

                if (deleteRes is Result2.Failure) {
                    Result2.Failure(deleteRes.error)
                } else {
                    Result2.Success(newMatch)
                }
            }
        }
    }
}
