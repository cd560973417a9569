/*
 * Builds a flow of user-list results: the session is fetched once, when buildFlow runs, and the
 * repository's observeConnections flow for that session is returned.
 */
package app.garratix

import app.auth.GetSessionUseCase
import connections.GarraTixRepository
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveGarraTixUseCase(
    private val garraTixRepository: GarraTixRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<IUser>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<IUser>>> {
        val session = when (val authResult = getAuthSessionUseCase.execute(Unit)) {
            is Failure -> return flowOf(authResult)
            is Success -> authResult.value
        }
        return garraTixRepository.observeConnections(session)
    }
}
