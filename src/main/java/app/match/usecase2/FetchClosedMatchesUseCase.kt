/*
 * Fetches one page of a user's closed matches: the current auth session is obtained first, and
 * only a successful session is handed to the closed-matches repository along with the requested
 * user id, page index and count.
 */
package app.match.usecase2

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

class FetchClosedMatchesUseCase(
    private val brileLorRepository: ClosedMatchesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<GetUserRecentMatchesParams, List<ClosedMatch>>() {

    /**
     * This use case uses the auth session rather than a token.
     */
    override suspend fun execute(params: GetUserRecentMatchesParams): Result2<IFailure, List<ClosedMatch>> {
        // A failed session lookup ends the flatMap chain, so the repository is not called and that
        // failure is returned as is.
        return getAuthSessionUseCase.execute(Unit)
            .flatMap { currentSession ->
                brileLorRepository.fetchUserClosedMatches(
                    authSession = currentSession,
                    userId = params.userId,
                    pageIndex = params.pageIndex,
                    count = params.count
                )
            }
    }
}
