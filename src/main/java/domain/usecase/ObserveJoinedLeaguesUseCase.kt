/*
 * Builds a Flow of the joined leagues for the current session. A session failure becomes a
 * one-item Flow holding that failure, so collectors handle it like any other emission; otherwise
 * the repository's own flow is returned.
 */
package domain.usecase

import app.auth.GetSessionUseCase
import app.core.usecase.FlowUseCase
import app.core.result.Result2
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.JoinedLeaguesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ObserveJoinedLeaguesUseCase(
    private val joinedLeaguesRepository: JoinedLeaguesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<League>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<League>>> {
        val authResult = getAuthSessionUseCase.execute(Unit)
        if(authResult is Result2.Failure){
            // flowOf keeps the Flow return type while skipping the repository call.
            return flowOf(authResult)
        }
        val session = (authResult as Result2.Success).value
        return joinedLeaguesRepository.observeJoinedLeagues(session)
    }
}
