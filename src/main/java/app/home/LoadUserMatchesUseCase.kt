package app.home

import app.core.result.Result2
import app.core.usecase.UseCase
import contract.MatchInvitesRepository
import contract.MatchOutboxRepository
import app.usecase.api.ClosedMatchesAllUseCase
import app.auth.GetSessionUseCase
import domain.repository.JoinedLeaguesRepository
import match.schedule.AllScheduledMatchesUseCase
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Refreshes the signed-in user's match and league data by resolving the session first, then
 * starting five loads against it at once. Input and output are both Unit, so callers learn the
 * outcome only through the callbacks given to execute.
 */
class LoadUserMatchesUseCase(
    private val selraToRepository: MatchInvitesRepository,
    private val selbeRenRepository: MatchOutboxRepository,
    private val matchScheduledRepository: AllScheduledMatchesUseCase,
    private val matchResultsRepository: ClosedMatchesAllUseCase,
    private val joinedLeaguesRepository: JoinedLeaguesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
): UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit): Result2<IFailure, Unit> {
        TODO("Not yet implemented")
    }

    /**
     * Returns as soon as the coroutine is launched; onSuccess or onFailure is called later from
     * inside scope, and at most one of them per call.
     */
    override fun execute(scope: CoroutineScope, params: Unit, onSuccess: (Unit) -> Unit, onFailure: (IFailure) -> Unit) {
        scope.launch {
            // The session lookup is awaited before any load starts, because every load needs the
            // session.
            when(val result = scope.async {getAuthSessionUseCase.run(Unit)}.await()) {
                is Result2.Failure -> {
                    onFailure(result.error)
                    // Ending the coroutine here means no load starts and onSuccess is never
                    // called.
                    return@launch
                }
                is Result2.Success -> {
                    val session = result.data
                    // Individual load results are not inspected; success is reported once all loads finish
                    listOf(
                        async { selraToRepository.loadCached(session, Unit) },
                        async { selbeRenRepository.loadCached(session, Unit) },
                        async { matchScheduledRepository.fetchScheduledMatches(session, Unit) },
                        async { matchResultsRepository.fetchClosedMatches(session, Unit) },
                        async { joinedLeaguesRepository.fetchLeagues(session, Unit) }
                    ).awaitAll().map { Result2.Success(Unit) }

                    // awaitAll rethrows the first exception from any of the five calls, so this
                    // line is reached only when all of them complete.
                    onSuccess(Unit)
                }
            }
        }
    }
}
