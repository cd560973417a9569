/*
 * Keyed by CityId, so the inherited remote and cached loads take a city as their params.
 */
package contract

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The open matches of a city. */
interface CityMatchesContract : MatchInvitesSource<CityId> {

    /**
     * Takes the same CityId key and answers with a Flow of results, not one answer.
     */
    suspend fun loadCityMatches(authSession: AuthSession, cityId: CityId): Flow<Result2<IFailure, List<OpenMatch>>>
}
