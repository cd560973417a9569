package match.schedule

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import va.f_2

/**
 * Params is Unit because listing every scheduled match needs no extra input.
 */
interface AllScheduledMatchesUseCase: ScheduledMatchesUseCase<Unit> {

    suspend fun fetchAllScheduledMatches(
        authSession: AuthSession,
    ): f_2<Result2<IFailure, List<ScheduledMatch>>>
}
