/*
 * Adapts the match repository into the scheduled-matches use case: fetching goes through the
 * inherited softUpdate and refreshing through forceUpdate, with each result cast to a list of
 * scheduled matches. Subclasses choose the request input and the API body type.
 */
package app.usecase.match

import app.core.result.Result2
import app.log.Logger
import app.match.repository.BaseMatchRepository
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.error.IFailure
import match.schedule.ScheduledMatchesUseCase

/**
 * Params is the request input chosen by each subclass, and DTO is the raw API body type handed to
 * the inherited repository.
 */
abstract class AbstractScheduledMatchesUseCase<Params, DTO : Any>(
    logger: Logger
) : BaseMatchRepository<Params, DTO>(logger), ScheduledMatchesUseCase<Params> {

    override suspend fun fetchScheduledMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ScheduledMatch>> {
        return this.softUpdate(authSession, params) as Result2<IFailure, List<ScheduledMatch>>
    }

    override suspend fun refreshScheduledMatches(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<ScheduledMatch>> {
        return this.forceUpdate(authSession, params) as Result2<IFailure, List<ScheduledMatch>>
    }
}
