/*
 * Contract for league search results, exposing them as a Flow beside the inherited one-shot fetch
 * and refresh, which take Int params.
 */
package domain.repository

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

interface LeagueSearchRepository : LeagueListRepository<Int> {
    /**
     * Returns a [Flow] of search results
     */
    suspend fun observeSearchResults(authSession: AuthSession, limit: Int): Flow<Result2<IFailure, List<League>>>
}
