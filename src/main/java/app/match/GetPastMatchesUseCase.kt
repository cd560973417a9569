/*
 * Fetches closed matches for the current session. The session lookup runs first and any failure
 * from it is returned unchanged; otherwise the session is passed to fetchClosedMatches, whose
 * result is returned as is.
 */
package app.match

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesAllUseCase
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

/**
 * GetPastMatchesUseCase - Obtiene la sesión y, si es válida, pide las partidas
 * cerradas al repositorio.
 */
class GetPastMatchesUseCase(
    private val matchResultsRepository: ClosedMatchesAllUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<ClosedMatch>>() {
    
    override suspend fun run(params: Unit): Result2<IFailure, List<ClosedMatch>> {
        // Pre-flight: obtain session
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        // A failed session lookup ends the call here, so the repository is never reached without a
        // session.
        if (sessionResult is Result2.Failure) return sessionResult
        
        val session = (sessionResult as Result2.Success).value
        return matchResultsRepository.fetchClosedMatches(session, Unit)
    }
}
