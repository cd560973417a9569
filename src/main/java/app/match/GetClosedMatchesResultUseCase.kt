package app.match

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.usecase.api.ClosedMatchesAllUseCase
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

/**
 * GetClosedMatchesResultUseCase - Obtiene la sesión y, si es válida, devuelve el Flow
 * de partidas cerradas del repositorio.
 */
class GetClosedMatchesResultUseCase(
    private val matchResultsRepository: ClosedMatchesAllUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<ClosedMatch>>() {
    
    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<ClosedMatch>>> {
        // Obtener la sesión antes de crear el Flow
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        
        // The session is read before any flow exists, so fetchAllClosedMatches is never called
        // without a valid session.
        if (sessionResult is Result2.Failure) {
            // Sesión inválida: se devuelve el error envuelto en un Flow
            return flowOf(sessionResult as Result2.Failure)
        }
        
        val session = (sessionResult as Result2.Success).value
        
        // Solo si la sesión es válida, crear el Flow con datos
        val innerFlow: Flow<Result2<IFailure, List<ClosedMatch>>> = 
            matchResultsRepository.fetchAllClosedMatches(session)
        
        // The repository's flow is returned as is, so its emissions, failures included, reach
        // callers unchanged.
        return innerFlow
    }
}
