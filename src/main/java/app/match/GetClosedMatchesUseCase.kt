package app.match

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesAllUseCase
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

/**
 * GetClosedMatchesUseCase - Obtains the session and, if it is valid, asks the
 * repository to refresh the closed matches.
 */
class GetClosedMatchesUseCase(
    private val matchResultsRepository: ClosedMatchesAllUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<ClosedMatch>>() {
    
    override suspend fun run(params: Unit): Result2<IFailure, List<ClosedMatch>> {
        // Pre-flight: obtain session
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        // On a failed session, the repository is never called and that same failure is returned
        // unchanged.
        if (sessionResult is Result2.Failure) return sessionResult as Result2.Failure
        
        // The cast holds because any Failure2 has already returned above.
        val session = (sessionResult as Result2.Success).value
        return matchResultsRepository.refreshClosedMatches(session, Unit)
    }
}
