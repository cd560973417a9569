/*
 * Loads the open match list once for the current session. A session failure is returned without
 * touching the repository. On success, the result of the repository's remote load, given the
 * session and the Unit params, is returned directly.
 */
package app.selberen

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.MatchOutboxRepository

class GetSolnoVioUseCase(
    private val selbeRenRepository: MatchOutboxRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<OpenMatch>>() {
    override suspend fun execute(
        params: Unit
    ): Result2<IFailure, List<OpenMatch>> {
        return when (val useCaseResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> useCaseResult
            is Result2.Success -> {
                selbeRenRepository.loadRemote(
                    authSession = useCaseResult.value,
                    params = params,
                )
            }
        }
    }
}
