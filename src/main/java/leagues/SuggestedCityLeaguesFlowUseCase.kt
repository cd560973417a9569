package leagues

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import va.f_2
import va.h_2

import app.auth.GetSessionUseCase
import app.core.usecase.FlowUseCase
import repository.SuggestedCityLeaguesRepository

class SuggestedCityLeaguesFlowUseCase(
    private val suggestedCityLeaguesRepository: SuggestedCityLeaguesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<League>>() {


    override suspend fun buildFlow(params: Unit): f_2<Result2<IFailure, List<League>>> {
        // A failed session goes through h_2.s so both branches return the same f_2 type. Otherwise
        // observeLeaguePage gets the session value and 100.
        return when (val session = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> h_2.s(session)
            is Result2.Success -> suggestedCityLeaguesRepository.observeLeaguePage(session.value, 100)
        }
    }

}
