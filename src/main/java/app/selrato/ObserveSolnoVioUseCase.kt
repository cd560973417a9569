/*
 * Returns a stream of inbox matches for the current session. The session is fetched once, when
 * execute runs. On success the repository's own flow from loadInboxMatches is returned. Otherwise
 * a single-item flow carries the session failure, so callers always collect a flow either way.
 */
package app.selrato

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import contract.MatchInvitesRepository
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveSolnoVioUseCase(private val selraToRepository: MatchInvitesRepository,
                                private val getAuthSessionUseCase: GetSessionUseCase) :
    FlowUseCase<Unit, List<OpenMatch>>() {

    /**
     * A session failure goes to flowOf, so loadInboxMatches is reached only with a valid session.
     */
    override suspend fun execute(params: Unit): Flow<Result2<IFailure, List<OpenMatch>>> =
        when (val authSessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                // The session value is passed in once, at call time, and this use case does not
                // refetch it while the flow is collected.
                selraToRepository.loadInboxMatches(authSessionResult.value)
            }
            is Result2.Failure -> flowOf(authSessionResult)
        }
}
