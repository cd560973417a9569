/*
 * Loads a box's closed matches for the current session: run first gets the session, then hands its
 * value and params.boxId to the repository's paged fetch and returns that result.
 */
package app.matches.fetch

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

class FetchClosedMatches(
    private val brileLorRepository: ClosedMatchesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<ClosedMatchesParams, List<ClosedMatch>>() {

    override suspend fun run(params: ClosedMatchesParams): Result2<IFailure, List<ClosedMatch>> {
        // A failed session result is returned as is, so the repository is never reached without a
        // session.
        return when (val auth = getAuthSessionUseCase.run(Unit)) {
            is Result2.Failure -> auth
            is Result2.Success -> brileLorRepository.fetchBoxClosedMatchesPaged(auth.value, params.boxId)
        }
    }
}
