package app.usecase.api

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure
import va.f_2

/**
 * Allows getting user closed matches flow.
 */
interface ClosedMatchesAllUseCase : ClosedMatchesUseCase<Unit> {

    /**
     * Returns flow of user closed matches.
     * [authSession] - user credentials.
     */
    suspend fun fetchAllClosedMatches(
        authSession: AuthSession
    ): f_2<Result2<IFailure, List<ClosedMatch>>>
}
