/*
 * Fetches the open matches for the signed-in user's club through the repository's loadRemote and
 * returns them as a single Result2. A failed session lookup is returned unchanged. A profile with
 * no club yields OpenMatchClubNotSpecified without calling the repository.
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

class GetOpenCyvoTixUseCase(
    private val openCyvoTixRepository: ClubMatchesContract,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<OpenMatch>>() {
    override suspend fun run(params: Unit): Result2<IFailure, List<OpenMatch>> {

        val getSessionResult: Result2<IFailure, AuthSession> = getAuthSessionUseCase.execute(Unit)
        val session = when (getSessionResult) {
            is Result2.Failure -> return getSessionResult
            is Result2.Success -> getSessionResult.value
        }

        val club = session.user.profile().club
            ?: return Result2.Failure(MatchFailure.OpenMatchClubNotSpecified)

        return openCyvoTixRepository.loadRemote(session, club.id)
    }
}
