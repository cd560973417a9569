/*
 * Creates a match from the given draft for the signed-in user. It reads the session, asks the
 * match repository to create the match, loads remote outbox data with the same session, places a
 * hold on the saved match and then clears the draft session. A failure from the session read,
 * creation, remote load or clearing is returned at once, while the hold call's result is never
 * checked.
 */
package app.match2

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.hold.HoldMatchUseCase
import contract.MatchOutboxRepository
import app.domain.repository.MatchDraftStore
import app.domain.repository.MatchRepository
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

class CreateMatchUseCase(
    private val matchRepository: MatchRepository,
    private val selbeRenRepository: MatchOutboxRepository,
    private val matchDraftRepository: MatchDraftStore,
    private val getAuthSessionUseCase: GetSessionUseCase,
    private val matchHoldUseCase: HoldMatchUseCase,
) : UseCase<CreateMatchParams, IMatch>() {

    override suspend fun execute(params: CreateMatchParams): Result2<IFailure, IMatch> {
        val session: Result2<IFailure, AuthSession> = getAuthSessionUseCase.execute(Unit)
        if (session is Result2.Failure) {
            return session
        }
        val authSession = (session as Result2.Success<AuthSession>).value

        var matchCreateRes = matchRepository.createMatch(authSession.token, authSession.user, params.draft)
        // The remote load starts right after creation and before the creation result is checked,
        // so it runs even when creation failed.
        var matchSyncRes = selbeRenRepository.loadRemote(authSession, Unit)

        if (matchCreateRes is Result2.Failure) {
            return matchCreateRes
        }

        val matchSaved = (matchCreateRes as Result2.Success<IMatch>).value

        if (matchSyncRes is Result2.Failure) {
            return matchSyncRes
        }

        matchHoldUseCase.execute(matchSaved)

        val clearRes2 = matchDraftRepository.clearSession()

        if (clearRes2 is Result2.Failure) {
            return clearRes2
        }
        return Result2.Success(matchSaved)
    }
}
