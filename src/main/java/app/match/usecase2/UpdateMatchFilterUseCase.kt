/*
 * Changes a match's players filter for the current session's user, then runs the hold step and
 * archives the updated match. A session failure is returned before the repository is called. After
 * a successful update, the hold use case and then the archive call receive the updated match, in
 * that order. The caller gets the updated match unless archiving fails.
 */
package app.match.usecase2

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.hold.HoldMatchUseCase
import contract.MatchOutboxRepository
import app.domain.repository.MatchRepository
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

class UpdateMatchFilterUseCase(
        private val matchRepository: MatchRepository,
        private val getAuthSessionUseCase: GetSessionUseCase,
        private val selbeRenRepository: MatchOutboxRepository,
        private val matchHoldUseCase: HoldMatchUseCase
) : UseCase<UpdateMatchFilterParams, IMatch>() {

    override suspend fun execute(params: UpdateMatchFilterParams): Result2<IFailure, IMatch> {
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        // The session supplies both the token and the user id, so one lookup covers both.
        val updateResult: Result2<IFailure, IMatch> = when (sessionResult) {
            is Result2.Failure -> sessionResult
            is Result2.Success -> {
                val session = sessionResult.value
                matchRepository.updateMatchFilter(
                        session.token,
                        session.user.id(),
                        params.match,
                        params.filter
                )
            }
        }
        return when (updateResult) {
            is Result2.Failure -> updateResult
            is Result2.Success -> {
                val updatedMatch = updateResult.value
                // The hold result is not checked
                matchHoldUseCase.execute(updatedMatch)
                // An archive failure is returned although the update already went through.
                val archiveResult = selbeRenRepository.archiveMatch(updatedMatch)
                // On success the caller gets the match from the update, not a re-read copy.
                if (archiveResult is Result2.Failure) archiveResult else updateResult
            }
        }
    }
}
