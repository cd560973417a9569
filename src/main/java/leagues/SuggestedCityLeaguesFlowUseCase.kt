package leagues

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import app.auth.GetSessionUseCase
import app.core.usecase.FlowUseCase
import domain.repository.LeaguePageRepository

class SuggestedCityLeaguesFlowUseCase(
    private val suggestedCityLeaguesRepository: LeaguePageRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<League>>() {


    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<League>>> {
        // A failed session goes through flowOf so both branches return the same Flow type. Otherwise
        // observeLeaguePage gets the session value and 100.
        return when (val session = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> flowOf(session)
            is Result2.Success -> suggestedCityLeaguesRepository.observeLeaguePage(session.value, 100)
        }
    }

}
