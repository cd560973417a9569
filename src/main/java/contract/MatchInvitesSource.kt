package contract

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure

/**
 * A list of open matches kept per session: loadRemote asks the server, loadCached serves the kept
 * list while it is fresh.
 */
interface MatchInvitesSource<Params> {

    suspend fun loadRemote(authSession: AuthSession, params: Params): Result2<IFailure, List<OpenMatch>>

    suspend fun loadCached(authSession: AuthSession, params: Params): Result2<IFailure, List<OpenMatch>>
}
