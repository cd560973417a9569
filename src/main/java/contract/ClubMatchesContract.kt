package contract

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** Open matches at a club (GET matches/open?club_id). */
interface ClubMatchesContract : MatchInvitesSource<ClubId>, MatchStatusStore {

    suspend fun loadCyvoTix(authSession: AuthSession, clubId: ClubId): Flow<Result2<IFailure, List<OpenMatch>>>
}
