/*
 * Fetches open matches through the repository's loadCached call rather than loadRemote. It needs a
 * session first, and a failed session lookup is returned without touching the repository.
 */
package app.selrato

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import contract.MatchInvitesRepository
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlin.Unit

class GetSolnoVioUseCase(private val selraToRepository: MatchInvitesRepository,
                            private val getAuthSessionUseCase: GetSessionUseCase) :
    UseCase<Unit, List<OpenMatch>>() {

    override suspend fun execute(params: Unit): Result2<IFailure, List<OpenMatch>> =
        when (val authSessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                // The call is otherwise identical to the remote load. The session comes first, and
                // the second argument is Unit because there is no extra input.
                selraToRepository.loadCached(authSessionResult.value,
                    Unit)
            }
            is Result2.Failure -> authSessionResult
        }
}
