/*
 * Serves club league suggestions as search results. It reuses the suggestion base class with only
 * the type string changed. observeSearchResults passes the limit to the inherited data flow as its
 * params.
 */
package app.leagues2

import app.log.Logger
import app.core.result.Result2
import com.quadevik.data.api.LeaguesApi
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueSearchRepository
import kotlinx.coroutines.flow.Flow

class ClubSuggestionsUseCase(
	leaguesApi: LeaguesApi,
	logger: Logger
) : AbstractLeagueSuggestionsUseCase(
	leaguesApi, logger
), LeagueSearchRepository {
	override suspend fun observeSearchResults(authSession: AuthSession, limit: Int): Flow<Result2<IFailure, List<League>>> {
		return getRepositoryDataFlow(authSession, limit)
	}

	override suspend fun getSuggestionType(): String = "club"
}
