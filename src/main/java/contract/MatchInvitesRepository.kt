package contract

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The inbox: matches the user is invited to (GET matches/inbox). */
interface MatchInvitesRepository : MatchInvitesSource<Unit>, MatchStatusStore {

    suspend fun loadInboxMatches(authSession: AuthSession): Flow<Result2<IFailure, List<OpenMatch>>>
}
