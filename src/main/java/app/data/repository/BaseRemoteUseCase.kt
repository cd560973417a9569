/*
 * Adapts the generic match repository to the closed-matches use case. The cached fetch is routed
 * to softUpdate and the refresh to forceUpdate. Both results are cast from the repository's
 * element type to ClosedMatch lists.
 */
package app.data.repository

import app.log.Logger
import app.match.repository.BaseMatchRepository
import app.usecase.api.ClosedMatchesUseCase
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

abstract class BaseRemoteUseCase<Params, DTO : Any>(
    logger: Logger
) : BaseMatchRepository<Params, DTO>(logger), ClosedMatchesUseCase<Params> {

    override suspend fun fetchClosedMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ClosedMatch>> {
        // The generic cast is unchecked at runtime, so it holds only if the subclass's mapping
        // yields ClosedMatch elements.
        return softUpdate(authSession, params) as Result2<IFailure, List<ClosedMatch>>
    }

    override suspend fun refreshClosedMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ClosedMatch>> {
        // Same routing as above, but it goes through forceUpdate instead of softUpdate.
        return forceUpdate(authSession, params) as Result2<IFailure, List<ClosedMatch>>
    }
}
