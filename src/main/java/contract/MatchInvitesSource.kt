package contract

import app.core.result.Result2
import app.domain.repository.MatchStatusStore
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure

/**
 * A cached list of open matches: loadRemote always asks the server, loadCached only when the
 * cache is empty or expired.
 */
interface MatchInvitesSource<Params> : MatchStatusStore {

    suspend fun loadRemote(authSession: AuthSession, params: Params): Result2<IFailure, List<OpenMatch>>

    suspend fun loadCached(authSession: AuthSession, params: Params): Result2<IFailure, List<OpenMatch>>
}
