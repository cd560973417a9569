/*
 * Fetches the closed matches of one box for the current user: it first asks GetSessionUseCase for
 * a session, then passes that session and the request's boxId to ClosedMatchesRepository.
 */
package app.brilelor

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

class BoxMatchesUseCase(
    private val feedRepository: ClosedMatchesRepository,
    private val authSessionUseCase: GetSessionUseCase,
) : UseCase<BoxClosedMatchesRequest, List<ClosedMatch>>() {
    
    override suspend fun run(params: BoxClosedMatchesRequest): Result2<IFailure, List<ClosedMatch>> {
            val sessionResult = authSessionUseCase.execute(Unit)
            // A session failure is returned unchanged, so the repository is never called without a
            // session.
            when (sessionResult) {
                is Result2.Failure -> return sessionResult
                is Result2.Success -> {
                    return feedRepository.fetchBoxClosedMatches(sessionResult.value, params.boxId)
                }
            }
        }
}
