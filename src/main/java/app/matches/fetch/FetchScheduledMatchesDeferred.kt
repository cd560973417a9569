package app.matches.fetch

import app.auth.GetSessionUseCase
import app.core.result.Result
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import match.schedule.ScheduledMatchesUseCase

class FetchScheduledMatchesDeferred(
    private val matchScheduledRepository: ScheduledMatchesUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, Result<IFailure, List<ScheduledMatch>>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result<IFailure, List<ScheduledMatch>>> {
        // Only the session lookup suspends here; on failure the caller still gets a flow, which
        // emits that single failure and completes without querying the repository.
        return when (val auth = getAuthSessionUseCase.run(Unit)) {
            is Result.Failure -> flowOf(auth)
            is Result.Success -> matchScheduledRepository.fetchAllScheduledMatches(auth.value)
        }
    }
}
