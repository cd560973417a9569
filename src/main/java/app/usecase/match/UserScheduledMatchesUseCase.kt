/*
 * Loads the session user's scheduled matches from the match API. It supplies the request and the
 * mapping hooks for the inherited repository, and exposes the results as one-shot fetch, forced
 * refresh and a flow. Params is Unit because the request takes everything it needs from the token
 * and the session user.
 */
package app.usecase.match

import app.core.result.Result2
import app.log.Logger
import app.mapping.toScheduledMatch
import com.quadevik.data.api.MatchApi
import com.quadevik.data.dto.match.MatchesPageDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import match.schedule.AllScheduledMatchesUseCase
import retrofit2.Response

class UserScheduledMatchesUseCase(
    private val matchApi: MatchApi,
    logger: Logger
) : AbstractScheduledMatchesUseCase<Unit, MatchesPageDto>(logger), AllScheduledMatchesUseCase {

    // First page, up to 500 scheduled matches of the user
    override suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        params: Unit
    ): Response<MatchesPageDto> = this.matchApi.getUserMatches(
        brearToken.value,
        user.id().value,
        1,
        500,
        MatchStatus.SCHEDULED.value()
    )

    /**
     * Passes the session user's id into each conversion so every match is built relative to that
     * user; an empty page maps to an empty list.
     */
    override suspend fun mapResponse(
        authSession: AuthSession,
        params: Unit,
        response: MatchesPageDto
    ) = response.matches.map { it.toScheduledMatch(authSession.user.id()) }

    /**
     * The flow comes from the inherited getRepositoryDataFlow with Unit as params, and is cast to
     * scheduled-match results.
     */
    override suspend fun fetchAllScheduledMatches(
        authSession: AuthSession
    ): Flow<Result2<IFailure, List<ScheduledMatch>>> {
        return this.getRepositoryDataFlow(authSession, Unit) as Flow<Result2<IFailure, List<ScheduledMatch>>>
    }
}
