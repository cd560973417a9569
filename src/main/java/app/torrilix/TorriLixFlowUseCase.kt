package app.torrilix

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueListRepository
import va.f_2
import va.h_2

class TorriLixFlowUseCase(
    private val torriLixRepository: LeagueListRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<League>>() {

    override suspend fun buildFlow(params: Unit): f_2<Result2<IFailure, List<League>>> {
        // On a session failure the failure goes to h_2.s instead of observing results, so both
        // branches return the same f_2 type and the repository is never reached.
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> torriLixRepository.observeSearchResults(result.data, 100)
            is Result2.Failure -> h_2.s(result)
        }
    }
}
