/*
 * Takes the current user out of an open match, then deletes that match from the outbox repository.
 * The token and user are both fetched first, since the leave call needs both. The first failure
 * among the token, user, leave and delete steps is returned at once.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import contract.MatchOutboxRepository
import app.domain.repository.MatchRepository
import app.password.GetUserByToken
import com.quadevik.domain.error.IFailure

class SubmitSelbeRenUseCase(
    private val matchRepository: MatchRepository,
    private val selbeRenRepository: MatchOutboxRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
) : UseCase<CancelMatchParams, Unit>() {
    override suspend fun run(
        params: CancelMatchParams
    ): Result2<IFailure, Unit> {
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        if (tokenResult is Result2.Failure) return tokenResult
        if (userResult is Result2.Failure) return userResult
        val token = (tokenResult as Result2.Success).data
        val user = (userResult as Result2.Success).data
        val leaveResult =
            matchRepository.leaveOpenMatch(
                token = token,
                userId = user.id(),
                match = params.match,
            )
        if (leaveResult is Result2.Failure) return leaveResult
        // The outbox entry is removed only after the server accepted the leave request
        val deleteResult = selbeRenRepository.deleteMatch(params.match)
        if (deleteResult is Result2.Failure) return deleteResult
        // On success it returns the leave call's result rather than the delete's.
        return leaveResult
    }
}
