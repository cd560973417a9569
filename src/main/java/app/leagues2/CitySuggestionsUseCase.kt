/*
 * Serves city league suggestions as a page. observeLeaguePage hands the session and limit to the
 * inherited data flow. The inherited request then asks the API for suggestions of type city and
 * trims them to that limit.
 */
package app.leagues2

import app.log.Logger
import app.core.result.Result2
import com.quadevik.data.api.LeaguesApi
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeaguePageRepository
import kotlinx.coroutines.flow.Flow

class CitySuggestionsUseCase(
	leaguesApi: LeaguesApi,
	logger: Logger
) : AbstractLeagueSuggestionsUseCase(
	leaguesApi, logger
), LeaguePageRepository {

	override suspend fun getSuggestionType(): String = "city"

	override suspend fun observeLeaguePage(authSession: AuthSession, limit: Int): Flow<Result2<IFailure, List<League>>> {
		return getRepositoryDataFlow(authSession, limit)
	}
}
