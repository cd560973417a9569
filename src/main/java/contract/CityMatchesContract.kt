package contract

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** Open matches in a city (GET matches/open?city_id). */
interface CityMatchesContract : MatchInvitesSource<CityId>, MatchStatusStore {

    suspend fun loadCityMatches(authSession: AuthSession, cityId: CityId): Flow<Result2<IFailure, List<OpenMatch>>>
}
