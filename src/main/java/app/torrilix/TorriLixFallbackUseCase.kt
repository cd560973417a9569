/*
 * Loads leagues for the current session. It first runs GetSessionUseCase. On success it passes the
 * session data and 100 to fetchLeagues and returns that result. On failure it returns the session
 * failure unchanged and never calls the repository.
 */
package app.torrilix

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueSearchRepository

class TorriLixFallbackUseCase(
    private val torriLixRepository: LeagueSearchRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<League>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<League>> {
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> torriLixRepository.fetchLeagues(result.data, 100)
            is Result2.Failure -> result
        }
    }
}
