/*
 * Fetch and refresh each take an auth session plus use-case-specific params and return a failure
 * or a list of scheduled matches. Implementers must also provide MatchStatusStore.
 */
package match.schedule

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure

interface ScheduledMatchesUseCase<Params>: MatchStatusStore {
    suspend fun fetchScheduledMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ScheduledMatch>>

    suspend fun refreshScheduledMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ScheduledMatch>>
}
