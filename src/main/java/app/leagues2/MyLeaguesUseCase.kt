/*
 * Loads the leagues the signed-in user has joined, with no parameters. The request hook calls
 * myLeagues with the token's value. The mapping hook converts every DTO with the session user's id
 * and does no trimming. observeJoinedLeagues exposes the inherited data flow, with Unit as params.
 */
package app.leagues2

import app.log.Logger
import app.mapping.toLeague
import app.core.result.Result2
import com.quadevik.data.api.LeaguesApi
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import domain.repository.JoinedLeaguesRepository
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

class MyLeaguesUseCase(
	private val leaguesApi: LeaguesApi,
	logger: Logger
) : AbstractLeaguesUseCase<Unit, List<LeagueDto>>(
	logger
), JoinedLeaguesRepository {
	override suspend fun mapResponse(
		authSession: AuthSession,
		params: Unit,
		response: List<LeagueDto>
	): List<League> {
		// Unlike the suggestion classes, there is no limit here, so the whole response list is
		// mapped.
		return response.map {
			it.toLeague(authSession.user.id())
		}
	}

	override suspend fun requestApi(
		token: BrearToken,
		user: IUser,
		params: Unit
	): Response<List<LeagueDto>> {
		return leaguesApi.myLeagues(token.value)
	}

	/**
	 * Half the timeout that the suggestion use cases return.
	 */
	override fun getCacheTimeout(): Long = 300000L

	override suspend fun observeJoinedLeagues(authSession: AuthSession): Flow<Result2<IFailure, List<League>>> {
		return getRepositoryDataFlow(authSession, Unit)
	}
}
