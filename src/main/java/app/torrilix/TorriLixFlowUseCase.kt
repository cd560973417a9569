package app.torrilix

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TorriLixFlowUseCase(
    private val torriLixRepository: LeagueSearchRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<League>>() {

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<League>>> {
        // On a session failure the failure goes to flowOf instead of observing results, so both
        // branches return the same Flow type and the repository is never reached.
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> torriLixRepository.observeSearchResults(result.data, 100)
            is Result2.Failure -> flowOf(result)
        }
    }
}
