/*
 * Loads the joined leagues once: it gets the session first, then either hands its failure straight
 * back or fetches leagues with it.
 */
package domain.usecase

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import app.core.result.Result2
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import domain.repository.JoinedLeaguesRepository

class FetchJoinedLeaguesUseCase(
    private val joinedLeaguesRepository: JoinedLeaguesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<League>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<League>> {
        val authResult = getAuthSessionUseCase.execute(Unit)
        if(authResult is Result2.Failure){
            // Returning early means the repository is never called without a session.
            return authResult
        }
        // Past the failure check the result is taken as a Success.
        val session = (authResult as Result2.Success).value
        return joinedLeaguesRepository.fetchLeagues(session, Unit)
    }
}
