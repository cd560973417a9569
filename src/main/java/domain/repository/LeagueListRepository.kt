package domain.repository

import app.core.SessionRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

/**
 * Params varies by subtype: Unit for joined leagues, Int for the page and search repositories.
 */
interface LeagueListRepository<Params : Any> : SessionRepository {

    /**
     * Retrieves leagues list based on current params
     */
    suspend fun fetchLeagues(authSession: AuthSession, params: Params) : Result2<IFailure, List<League>>

    /**
     * Forces a fresh fetch of the underlying data when the request is being made.
     */
    suspend fun refreshLeagues(authSession: AuthSession, params: Params) : Result2<IFailure, List<League>>
}
