package app.torrilix

import app.auth.GetSessionUseCase
import result.Outcome
import app.core.usecase.UseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueListRepository

class TorriLixFallbackUseCase(
    private val torriLixRepository: LeagueListRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, Outcome<IFailure, List<League>>>() {

    override suspend fun run(params: Unit): Outcome<IFailure, List<League>> {
        // This is the same session check as the refresh use case, but it calls fetchLeagues.
        // Without a session the repository is never touched.
        return when(val result = getAuthSessionUseCase.execute(Unit)) {
            is Outcome.Success -> torriLixRepository.fetchLeagues(result.data, 100)
            is Outcome.Failure -> result
        }
    }
}
