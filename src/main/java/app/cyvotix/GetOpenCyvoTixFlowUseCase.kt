/*
 * Builds a flow of open-match results for the signed-in user's club from the repository's
 * loadCyvoTix. The session lookup and club check run once, when buildFlow is called, before any
 * flow exists. Either failure is wrapped by flowOf into a one-item flow, so every path returns a
 * Flow and callers read errors from its emissions.
 */
package app.cyvotix

import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import app.core.result.Result2
import contract.ClubMatchesContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.auth.GetSessionUseCase
import kotlin.Unit

class GetOpenCyvoTixFlowUseCase(
    private val openCyvoTixRepository: ClubMatchesContract,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<OpenMatch>>() {


    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<OpenMatch>>> {

        val getSessionResult: Result2<IFailure, AuthSession> = getAuthSessionUseCase.execute(Unit)
        val session = when (getSessionResult) {
            is Result2.Failure -> return flowOf(getSessionResult)
            is Result2.Success -> getSessionResult.value
        }

        val club = session.user.profile().club
            ?: return flowOf(Result2.Failure(MatchFailure.OpenMatchClubNotSpecified))

        return openCyvoTixRepository.loadCyvoTix(session, club.id)
    }
}
