/*
 * Uses Unit params, so the inherited remote and cached loads need only the session.
 */
package contract

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The matches the user is invited to (inbox). */
interface MatchInvitesRepository : MatchInvitesSource<Unit> {

    /**
     * Streams the inbox matches as a Flow, so collectors may see more than one result.
     */
    suspend fun loadInboxMatches(authSession: AuthSession): Flow<Result2<IFailure, List<OpenMatch>>>
}
