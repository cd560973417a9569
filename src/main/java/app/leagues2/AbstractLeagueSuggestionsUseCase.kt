/*
 * Fetches league suggestions and turns them into League objects. The request hook asks LeaguesApi
 * for suggestions of the type a subclass supplies. The mapping hook trims the DTO list to the
 * caller's limit and converts each entry using the session user's id. The Int limit is the cache
 * params, so it reaches both hooks, but only mapping uses it.
 */
package app.leagues2

import app.log.Logger
import app.mapping.toLeague
import com.quadevik.data.api.LeaguesApi
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.BrearToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import retrofit2.Response

abstract class AbstractLeagueSuggestionsUseCase(
	private val leaguesApi: LeaguesApi,
	logger: Logger
) : AbstractLeaguesUseCase<Int, List<LeagueDto>>(
	logger
) {
	override suspend fun mapResponse(
		authSession: AuthSession,
		params: Int,
		response: List<LeagueDto>
	): List<League> {
		return mapSuggestions(authSession, params, response)
	}

	override suspend fun requestApi(
		token: BrearToken,
		user: IUser,
		params: Int
	): Response<List<LeagueDto>> {
		return fetchSuggestions(token, user, params)
	}

	suspend fun fetchSuggestions(
		token: BrearToken,
		user: IUser,
		limit: Int
	): Response<List<LeagueDto>> {
		// The limit is applied when mapping the response, not in the request.
		val suggestionType = getSuggestionType()
		return leaguesApi.leaguesSuggestions(token.value, suggestionType)
	}

	suspend fun mapSuggestions(authSession: AuthSession, limit: Int, list: List<LeagueDto>): List<League> {
		return mapToLeagues(list, authSession.user.id(), limit)
	}

	private fun mapToLeagues(income: List<LeagueDto>, userId: UserId, limit: Int): List<League> {
		// Keeps only the first limit entries: 12 DTOs with limit 5 keep indices 0 to 4, while 3
		// DTOs with limit 5 are kept whole.
		val dtoToMap = if (income.size > limit) income.subList(0, limit) else income
		return dtoToMap.map {
			it.toLeague(userId)
		}
	}

	/**
	 * Twice the timeout that MyLeaguesUseCase returns.
	 */
	override fun getCacheTimeout(): Long = 600000L

	abstract suspend fun getSuggestionType(): String
}
