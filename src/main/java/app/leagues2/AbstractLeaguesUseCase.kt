/*
 * Adapts the cached repository to the league-list interface. fetchLeagues goes through softUpdate
 * and refreshLeagues through forceUpdate, with the same session and params. Subclasses therefore
 * supply only the request, the mapping and the cache timeout.
 */
package app.leagues2

import app.log.Logger
import app.repository.CachedRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueListRepository

abstract class AbstractLeaguesUseCase<Params : Any, DTO : Any>(
	logger: Logger
) : CachedRepository<Params, DTO, League>(
	logger
), LeagueListRepository<Params> {
	override suspend fun fetchLeagues(authSession: AuthSession, params: Params): Result2<IFailure, List<League>> =
		softUpdate(authSession, params)

	override suspend fun refreshLeagues(authSession: AuthSession, params: Params): Result2<IFailure, List<League>> =
		forceUpdate(authSession, params)
}
