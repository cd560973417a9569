/*
 * Exposes scheduled matches as a Flow: buildFlow awaits the session once, then returns the
 * fetchAllScheduledMatches flow, so every later emission comes from that flow.
 */
package app.matches.fetch

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import match.schedule.AllScheduledMatchesUseCase

class FetchScheduledMatchesDeferred(
    private val matchScheduledRepository: AllScheduledMatchesUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<ScheduledMatch>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<ScheduledMatch>>> {
        // A failed session is wrapped in flowOf, a one-item flow, so collectors receive the
        // failure the same way they receive data.
        return when (val auth = getAuthSessionUseCase.run(Unit)) {
            is Result2.Failure -> flowOf(auth)
            is Result2.Success -> matchScheduledRepository.fetchAllScheduledMatches(auth.value)
        }
    }
}
