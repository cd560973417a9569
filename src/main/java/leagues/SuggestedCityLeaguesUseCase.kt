package leagues

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

import result.Result

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import repository.SuggestedCityLeaguesRepository

class SuggestedCityLeaguesUseCase(
    private val suggestedCityLeaguesRepository: SuggestedCityLeaguesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, Result<IFailure, List<League>>>() {


    override suspend fun run(params: Unit): Result<IFailure, List<League>> {
        // A session failure is returned as is, so refreshLeagues only runs with a session value.
        // The other two league use cases pass the same 100.
        return when (val session = getAuthSessionUseCase.execute(Unit)) {
            is Result.Failure -> session
            is Result.Success -> {
                suggestedCityLeaguesRepository.refreshLeagues(session.value, 100)
            }
        }
    }

}
