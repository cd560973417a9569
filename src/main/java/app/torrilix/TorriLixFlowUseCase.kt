package app.torrilix

import app.auth.GetSessionUseCase
import result.Outcome
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueListRepository
import va.f_2
import va.h_2

class TorriLixFlowUseCase(
    private val torriLixRepository: LeagueListRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, f_2<Outcome<IFailure, List<League>>>>() {

    override suspend fun buildFlow(params: Unit): f_2<Outcome<IFailure, List<League>>> {
        // On a session failure the failure goes to h_2.s instead of observing results, so both
        // branches return the same f_2 type and the repository is never reached.
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Outcome.Success -> torriLixRepository.observeSearchResults(result.data, 100)
            is Outcome.Failure -> h_2.s(result)
        }
    }
}
