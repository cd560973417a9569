/*
 * Follows the same session-first path as the fallback use case but calls refreshLeagues with the
 * session data and 100. A session failure is returned as it is, without reaching the repository,
 * so callers get a single Result2 either way.
 */
package app.torrilix

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueSearchRepository

class TorriLixUseCase(
    private val torriLixRepository: LeagueSearchRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<League>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<League>> {
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> torriLixRepository.refreshLeagues(result.data, 100)
            is Result2.Failure -> result
        }
    }
}
