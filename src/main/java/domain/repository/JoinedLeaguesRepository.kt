package domain.repository

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/**
 * Joined leagues need no list parameters, so Params is Unit and the session is enough.
 */
interface JoinedLeaguesRepository : LeagueListRepository<Unit> {

    /**
     * Returns a [Flow] of the leagues that the user is a member of
     */
    suspend fun observeJoinedLeagues(authSession: AuthSession): Flow<Result2<IFailure, List<League>>>
}
