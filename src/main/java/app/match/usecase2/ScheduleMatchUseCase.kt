/*
 * Reschedules a match for the signed-in user and then records the updated match in two status
 * stores. Token and user are zipped, the repository reschedules the match with the new date and
 * start and end times, and the returned match goes to archiveMatch on each store in turn.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchRepository
import app.domain.repository.MatchStatusStore
import app.password.GetUserByToken
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

/**
 * Both store fields have the MatchStatusStore type and are called in declaration order:
 * matchScheduledRepository first, then selbeRenRepository.
 */
class ScheduleMatchUseCase(
    private val matchRepository: MatchRepository,
    private val matchScheduledRepository: MatchStatusStore,
    private val selbeRenRepository: MatchStatusStore,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<ChangeMatchDateParams, IMatch>() {

    override suspend fun execute(params: ChangeMatchDateParams): Result2<IFailure, IMatch> {
        // If the reschedule call fails, neither store is touched; on success the caller gets the
        // match returned by the repository, not params.match, provided the second store's call
        // succeeds.
        return getTokenUseCase.execute(Unit)
            .zip(getUserUseCase.execute(Unit)) { token, user -> token to user }
            .flatMap { (token, user) ->
                matchRepository
                    .rescheduleMatch(
                        token = token,
                        userId = user.id(),
                        matchId = params.match.id(),
                        matchDate = params.matchDate,
                        startTime = params.startTime,
                        endTime = params.endTime
                    )
            }
            .flatMap { updatedMatch ->
                matchScheduledRepository.archiveMatch(updatedMatch)
                // The scheduled store's result is ignored; an outbox failure is returned instead of the match.
                selbeRenRepository.archiveMatch(updatedMatch)
                    .flatMap { Result2.Success(updatedMatch) }
            }
    }
}
