/*
 * Looks up the session and returns its Failure unchanged. On success it calls
 * LeaguePageRepository.refreshLeagues rather than fetchLeagues.
 */
package leagues

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import domain.repository.LeaguePageRepository

class SuggestedCityLeaguesUseCase(
    private val suggestedCityLeaguesRepository: LeaguePageRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<League>>() {


    override suspend fun run(params: Unit): Result2<IFailure, List<League>> {
        return when (val session = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> session
            is Result2.Success -> {
                // Uses the same fixed 100 as the fetch and flow use cases, so changing it here
                // leaves the others unchanged.
                suggestedCityLeaguesRepository.refreshLeagues(session.value, 100)
            }
        }
    }

}
