package app.usecase.api

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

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
    ): Flow<Result2<IFailure, List<ClosedMatch>>>
}
