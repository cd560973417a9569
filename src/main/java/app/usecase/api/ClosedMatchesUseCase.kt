package app.usecase.api

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

/**
 * Allows getting user closed matches.
 * */
interface ClosedMatchesUseCase<Params> : MatchStatusStore {

    /**
     * Allows getting user closed matches.
     * [authSession] - user credentials.
     * [params] - use case parameters.
     * */
    suspend fun fetchClosedMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allows refreshing user closed matches.
     * [authSession] - user credentials.
     * [params] - use case parameters.
     * */
    suspend fun refreshClosedMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ClosedMatch>>
}
