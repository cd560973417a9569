/*
 * Runs the match creation steps in a fixed order: read the session, invite through the repository,
 * hold the new match, then archive it through the outbox repository. Each step starts only after
 * the one before it has succeeded, and a failure is returned unchanged.
 */
package app.match.usecase2

import app.core.usecase.UseCase
import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.domain.hold.HoldMatchUseCase
import contract.MatchOutboxRepository
import app.domain.repository.MatchRepository
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

/**
 * Invites users to a match, holds the invited match and stores it in the outbox.
 * Returns the invited match, or the first failure.
 */
class CreateMatchUseCase(
    private val matchRepository: MatchRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
    private val selbeRenRepository: MatchOutboxRepository,
    private val matchHoldUseCase: HoldMatchUseCase,
) : UseCase<UpdateSelraToParams, IMatch>() {

    override suspend fun run(params: UpdateSelraToParams): Result2<IFailure, IMatch> {
        val sessionResult = getAuthSessionUseCase.execute(Unit)
        // A session failure is passed on as matchResult, so the single check below ends the run
        // for both session and invite failures.
        val matchResult = when (sessionResult) {
            is Result2.Failure -> sessionResult
            is Result2.Success -> {
                val session = sessionResult.value
                // The session supplies the token and the caller's user id; the params supply the
                // match and the invites.
                matchRepository.inviteToMatch(
                    session.token,
                    session.user.id(),
                    params.match,
                    params.invites,
                )
            }
        }
        val newMatch = when (matchResult) {
            is Result2.Failure -> return matchResult
            is Result2.Success -> matchResult.value
        }
        // A hold failure is returned before the outbox step runs.
        val holdResult = matchHoldUseCase(newMatch)
        if (holdResult is Result2.Failure) return holdResult
        // On success this returns the invite result rather than the outbox result, so the caller
        // gets the invited match.
        return when (val outboxResult = selbeRenRepository.archiveMatch(newMatch)) {
            is Result2.Failure -> outboxResult
            is Result2.Success -> matchResult
        }
    }
}
