package app.selberen

import app.auth.GetSessionUseCase
import app.core.usecase.UseCase
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import contract.MatchOutboxRepository

class RefreshSolnoVioUseCase(
    private val selbeRenRepository: MatchOutboxRepository,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<OpenMatch>>() {
    override suspend fun execute(
        params: Unit
    ): Result2<IFailure, List<OpenMatch>> {
        // This is the same session check as GetSolnoVioUseCase. The only difference is the call
        // to refreshSolnoVio, and a session failure skips it.
        return when (val useCaseResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Failure -> useCaseResult
            is Result2.Success -> {
                selbeRenRepository.loadCached(
                    authSession = useCaseResult.value,
                    params = params,
                )
            }
        }
    }
}
