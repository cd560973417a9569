/*
 * Loads the signed-in user's inbox matches and maps them to OpenMatch lists through the base
 * repository pipeline. No key is needed, so the parameter type is Unit, and getCacheTimeout is not
 * overridden, leaving the lifetime to BaseMatchRepository; loadInboxMatches exposes the result as
 * a flow.
 */
package app.match.usecase

import com.quadevik.data.api.MatchApi
import com.quadevik.data.dto.match.MatchDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.MatchInvitesRepository
import kotlinx.coroutines.flow.Flow
import app.log.Logger
import app.mapping.toOpenMatch
import retrofit2.Response

class InboxMatchesRepository(
    private val matchApi: MatchApi,
    logger: Logger
) : BaseMatchesRepository<Unit>(logger),
    MatchInvitesRepository {

    override suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        params: Unit
    ): Response<List<MatchDto>> {
        // The token alone selects whose inbox is returned; user and params are unused.
        return matchApi.getInboxMatches(brearToken.value)
    }

    override suspend fun mapResponse(
        authSession: AuthSession,
        params: Unit,
        response: List<MatchDto>
    ): List<OpenMatch> {
        return response.map {
            // Each DTO is converted with the current user's id; an empty body gives an empty list.
            it.toOpenMatch(authSession.user.id())
        }
    }

    override suspend fun loadInboxMatches(authSession: AuthSession): Flow<Result2<IFailure, List<OpenMatch>>> {
        // Unit is passed because this repository has a single request with no key.
        return getRepositoryDataFlow(authSession, Unit) as Flow<Result2<IFailure, List<OpenMatch>>>
    }

}
