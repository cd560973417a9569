package contract

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The outbox: the user's own open matches (GET matches/outbox). */
interface MatchOutboxRepository : MatchInvitesSource<Unit>, MatchStatusStore {

    suspend fun loadOutboxMatches(authSession: AuthSession): Flow<Result2<IFailure, List<OpenMatch>>>
}
