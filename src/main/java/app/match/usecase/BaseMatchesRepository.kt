/*
 * Adapts BaseMatchRepository to the MatchInvitesSource contract for endpoints returning MatchDto
 * lists, exposing its two update paths as loadRemote and loadCached. Subclasses supply the request
 * and the mapping.
 */
package app.match.usecase

import com.quadevik.data.dto.match.MatchDto
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.MatchInvitesSource
import app.log.Logger
import app.match.repository.BaseMatchRepository

abstract class BaseMatchesRepository<Params>(
    logger: Logger
) : BaseMatchRepository<Params, List<MatchDto>>(logger),
    MatchInvitesSource<Params> {

    override suspend fun loadRemote(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<OpenMatch>> {
        // Goes through forceUpdate; the cast relies on the subclass's mapResponse producing
        // OpenMatch items.
        return super.forceUpdate(authSession, params) as Result2<IFailure, List<OpenMatch>>
    }

    override suspend fun loadCached(
        authSession: AuthSession,
        params: Params
    ): Result2<IFailure, List<OpenMatch>> {
        // Goes through softUpdate, with the same cast as loadRemote.
        return super.softUpdate(authSession, params) as Result2<IFailure, List<OpenMatch>>
    }
}
