/*
 * Contract for a league list read page by page, adding a Flow view to the inherited fetch and
 * refresh.
 */
package domain.repository

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/**
 * Int is the params type that fetchLeagues and refreshLeagues take here.
 */
interface LeaguePageRepository : LeagueListRepository<Int> {


    /**
     * Retrieves list based on page parameters
     */
    suspend fun observeLeaguePage(authSession: AuthSession, limit: Int): Flow<Result2<IFailure, List<League>>>
}
