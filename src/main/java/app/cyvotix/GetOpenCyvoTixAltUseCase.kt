/*
 * Loads the open matches for the signed-in user's club through the repository's loadCached. The
 * session is fetched first because loadCached needs both the session and the club id read from the
 * user's profile. A failed session lookup is returned unchanged, so the caller sees the session
 * use case's own failure.
 */
package app.cyvotix

import app.core.usecase.UseCase
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import app.core.result.Result2
import contract.ClubMatchesContract
import app.auth.GetSessionUseCase
import kotlin.Unit

class GetOpenCyvoTixAltUseCase(
    private val openCyvoTixRepository: ClubMatchesContract,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<OpenMatch>>() {
    override suspend fun run(params: Unit): Result2<IFailure, List<OpenMatch>> {

        val getSessionResult: Result2<IFailure, AuthSession> = getAuthSessionUseCase.execute(Unit)
        val session = when (getSessionResult) {
            is Result2.Failure -> return getSessionResult
            is Result2.Success -> getSessionResult.value
        }

        // A missing club ends here with OpenMatchClubNotSpecified; loadCached runs only
        // with a club id.
        val club = session.user.profile().club
            ?: return Result2.Failure(MatchFailure.OpenMatchClubNotSpecified)

        // Success and failure alike come straight from loadCached, with no mapping here.
        return openCyvoTixRepository.loadCached(session, club.id)
    }
}
