/*
 * Refreshes all scheduled matches: run gets the session, then passes its value with Unit to
 * refreshScheduledMatches and returns that result directly.
 */
package app.matches.fetch

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import match.schedule.AllScheduledMatchesUseCase

class FetchScheduledMatches(
    private val matchScheduledRepository: AllScheduledMatchesUseCase,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<ScheduledMatch>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<ScheduledMatch>> {
        // On a session failure, that failure is returned and no refresh is attempted.
        return when (val auth = getAuthSessionUseCase.run(Unit)) {
            is Result2.Failure -> auth
            is Result2.Success -> matchScheduledRepository.refreshScheduledMatches(auth.value, Unit)
        }
    }
}
