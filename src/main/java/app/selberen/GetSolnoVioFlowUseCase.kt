/*
 * Builds a flow of open matches for the current session. The session is fetched once, when execute
 * is called. A failure becomes a one-item flow holding that failure; otherwise the flow from the
 * repository's outbox load for that session is returned.
 */
package app.selberen

import app.auth.GetSessionUseCase
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.MatchOutboxRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetSolnoVioFlowUseCase(
    private val selbeRenRepository: MatchOutboxRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<OpenMatch>>() {
    override suspend fun execute(
        params: Unit,
    ): Flow<Result2<IFailure, List<OpenMatch>>> {
        return when (val useCaseResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> flowOf(useCaseResult)
            is Result2.Success -> {
                selbeRenRepository.loadOutboxMatches(useCaseResult.value)
            }
        }
    }
}
