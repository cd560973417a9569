/*
 * Fetches one page of closed matches with no city, club or box filter. After a successful session
 * lookup, the session, page number and count go straight to fetchClosedMatchesPage; a session
 * failure is returned unchanged.
 */
package app.brilelor

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

class FeedMatchesUseCase(
    private val feedRepository: ClosedMatchesRepository,
    private val authSessionUseCase: GetSessionUseCase,
) : UseCase<GlobalClosedMatchesRequest, List<ClosedMatch>>() {
    override suspend fun run(params: GlobalClosedMatchesRequest): Result2<IFailure, List<ClosedMatch>> {
            val sessionResult = authSessionUseCase.execute(Unit)
            when (sessionResult) {
                is Result2.Failure -> return sessionResult
                is Result2.Success -> {
                    return feedRepository.fetchClosedMatchesPage(sessionResult.value, params.pageNo, params.count)
                }
            }
        }
}
