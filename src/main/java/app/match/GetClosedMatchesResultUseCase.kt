package app.match

import va.f_2
import va.h_2
import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import app.usecase.api.ClosedMatchesUseCase
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

/**
 * GetClosedMatchesResultUseCase - Obtiene la sesión y, si es válida, devuelve el Flow
 * de partidas cerradas del repositorio.
 */
class GetClosedMatchesResultUseCase(
    private val matchResultsRepository: ClosedMatchesUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<ClosedMatch>>() {
    
    override suspend fun buildFlow(params: Unit): f_2<Result2<IFailure, List<ClosedMatch>>> {
        // Obtener la sesión antes de crear el Flow
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        
        // The session is read before any flow exists, so fetchAllClosedMatches is never called
        // without a valid session.
        if (sessionResult is Result2.Failure) {
            // Sesión inválida: se devuelve el error envuelto en un Flow
            return h_2.s(sessionResult as Result2.Failure)
        }
        
        val session = (sessionResult as Result2.Success).value
        
        // Solo si la sesión es válida, crear el Flow con datos
        val innerFlow: f_2<Result2<IFailure, List<ClosedMatch>>> = 
            matchResultsRepository.fetchAllClosedMatches(session)
        
        // The repository's flow is returned as is, so its emissions, failures included, reach
        // callers unchanged.
        return innerFlow
    }
}
