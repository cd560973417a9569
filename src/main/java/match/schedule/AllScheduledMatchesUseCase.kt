/*
 * Adds to the scheduled-matches contract, with no params, a call that returns a session's full
 * scheduled list as a Flow of results.
 */
package match.schedule

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

interface AllScheduledMatchesUseCase: ScheduledMatchesUseCase<Unit> {

    suspend fun fetchAllScheduledMatches(
        authSession: AuthSession,
    ): Flow<Result2<IFailure, List<ScheduledMatch>>>
}
