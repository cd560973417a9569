/*
 * Looks up the session and returns its Failure unchanged. On success it fetches leagues through
 * LeaguePageRepository.fetchLeagues with the session value.
 */
package leagues

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import domain.repository.LeaguePageRepository

class SuggestedCityLeaguesFetchUseCase(
    private val suggestedCityLeaguesRepository: LeaguePageRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<League>>() {


    override suspend fun run(params: Unit): Result2<IFailure, List<League>> {
        return when (val session = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> session
            is Result2.Success -> {
                // 100 is fixed here, and run takes only Unit, so callers cannot change it.
                suggestedCityLeaguesRepository.fetchLeagues(session.value, 100)
            }
        }
    }

}
