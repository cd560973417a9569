/*
 * Removes an open match for the signed-in user, then deletes it through the invites repository.
 * The token and the user are fetched first; a token failure wins over a user failure, and either
 * one stops the flow. Removal uses the token, the user id and the match, and the delete runs only
 * after removal succeeds.
 */
package app.match.usecase2

import app.core.result.Result2
import app.core.usecase.UseCase
import app.auth.GetTokenUseCase
import contract.MatchInvitesRepository
import app.domain.repository.MatchRepository
import app.password.GetUserByToken
import com.quadevik.domain.error.IFailure

class SaveMatchResultUseCase(
        private val matchRepository: MatchRepository,
        private val selraToRepository: MatchInvitesRepository,
        private val getTokenUseCase: GetTokenUseCase,
        private val getUserUseCase: GetUserByToken
) : UseCase<OpenMatchParams, Unit>() {

    override suspend fun execute(params: OpenMatchParams): Result2<IFailure, Unit> {
        // Both lookups run before either result is checked
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        val removeResult: Result2<IFailure, Unit> = when (tokenResult) {
            is Result2.Failure -> tokenResult
            is Result2.Success -> when (userResult) {
                is Result2.Failure -> userResult
                is Result2.Success -> matchRepository.removeOpenMatch(
                        tokenResult.value,
                        userResult.value.id(),
                        params.match
                )
            }
        }
        return when (removeResult) {
            is Result2.Failure -> removeResult
            is Result2.Success -> {
                val deleteResult = selraToRepository.deleteMatch(params.match)
                // Removal is not undone when the delete fails, so this failure can leave the match
                // removed but not deleted.
                if (deleteResult is Result2.Failure) deleteResult else removeResult
            }
        }
    }
}
