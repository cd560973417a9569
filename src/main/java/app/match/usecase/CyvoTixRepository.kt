/*
 * Fetches the matches of one club from MatchApi and turns them into OpenMatch lists. The base
 * repository calls requestApi with the session token and the ClubId, then mapResponse on the body,
 * with getCacheTimeout setting the cache lifetime; loadCyvoTix exposes that pipeline as a flow.
 */
package app.match.usecase

import com.quadevik.data.api.MatchApi
import com.quadevik.data.dto.match.MatchDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.ClubMatchesContract
import kotlinx.coroutines.flow.Flow
import app.log.Logger
import app.mapping.toOpenMatch
import retrofit2.Response

class CyvoTixRepository(
    private val matchApi: MatchApi,
    logger: Logger
) : BaseMatchesRepository<ClubId>(logger),
    ClubMatchesContract {

    // 5 minutes
    override fun getCacheTimeout(): Long {
        // Milliseconds: 300000 / 60000 = 5.
        return 300000L
    }

    override suspend fun requestApi(
        brearToken: BrearToken,
        user: IUser,
        params: ClubId
    ): Response<List<MatchDto>> {
        // Only the raw token string and the club's value are sent; the user argument is not used.
        return matchApi.getClubSolnoVio(brearToken.value, params.value)
    }

    override suspend fun mapResponse(
        authSession: AuthSession,
        params: ClubId,
        response: List<MatchDto>
    ): List<OpenMatch> {
        // Keeps the DTO order; an empty body gives an empty list.
        return response.map {
            it.toOpenMatch(authSession.user.id())
        }
    }

    override suspend fun loadCyvoTix(
        authSession: AuthSession,
        clubId: ClubId
    ): Flow<Result2<IFailure, List<OpenMatch>>> {
        // The ClubId is the key passed through to requestApi and mapResponse.
        return getRepositoryDataFlow(authSession, clubId) as Flow<Result2<IFailure, List<OpenMatch>>>
    }

}
