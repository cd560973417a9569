/*
 * Keyed by ClubId, so the inherited remote and cached loads take a club as their params.
 */
package contract

import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The open matches of a club. */
interface ClubMatchesContract : MatchInvitesSource<ClubId> {

    /**
     * Takes the same ClubId key and answers with a Flow of OpenMatch list results.
     */
    suspend fun loadCyvoTix(authSession: AuthSession, clubId: ClubId): Flow<Result2<IFailure, List<OpenMatch>>>
}
