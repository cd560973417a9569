/*
 * Loads the session user's closed matches from the match API for the inherited repository, which
 * handles caching. requestApi issues the network call and mapResponse turns the returned page into
 * domain matches. fetchAllClosedMatches exposes the same data as a flow. There are no parameters,
 * so Unit is used throughout.
 */
package app.data.repository

import app.log.Logger
import app.mapping.toClosedMatch
import app.usecase.api.ClosedMatchesAllUseCase
import com.quadevik.data.api.MatchApi
import com.quadevik.data.dto.match.MatchesPageDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class UserClosedMatchesUseCase(
    private val matchApi: MatchApi,
    logger: Logger,
) : BaseRemoteUseCase<Unit, MatchesPageDto>(logger), ClosedMatchesAllUseCase {

    companion object {
        private const val DEFAULT_NUM_OF_ITEMS_PER_PAGE = 50
    }

    /**
     * Fixed cache lifetime given to the base repository. It is the same for every user and call.
     */
    override fun getCacheTimeout(): Long = 120000L

    override suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        params: Unit
    ): Response<MatchesPageDto> {
        // Requests only page 1, with at most 50 items and the status filter set to closed. No
        // later pages are fetched, so anything beyond that page is not returned.
        return matchApi.getUserMatches(
            authToken = brearToken.value,
            userId = user.id().value,
            page = 1,
            count = DEFAULT_NUM_OF_ITEMS_PER_PAGE,
            status = MatchStatus.CLOSED.value()
        )
    }

    override suspend fun mapResponse(
        authSession: AuthSession,
        params: Unit,
        response: MatchesPageDto
    ): List<IMatch> {
        // Each match DTO is converted with the session user's id. An empty matches list yields an
        // empty result.
        return response.matches.map { it.toClosedMatch(authSession.user.id()) }
    }

    override suspend fun fetchAllClosedMatches(
        authSession: AuthSession
    ): Flow<Result2<IFailure, List<ClosedMatch>>> {
        // Unit stands for the absent parameters. The flow cast is unchecked, like the casts in the
        // base class.
        return getRepositoryDataFlow(
            authSession,
            Unit,
        ) as Flow<Result2<IFailure, List<ClosedMatch>>>
    }
}
