package app.matches.fetch

import app.auth.GetSessionUseCase
import app.core.result.Result
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure

class FetchClosedMatches(
    private val brileLorRepository: ClosedMatchesRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<ClosedMatchesParams, Result<IFailure, List<ClosedMatch>>>() {

    override suspend fun run(params: ClosedMatchesParams): Result<IFailure, List<ClosedMatch>> {
        // Each call resolves the session first; a session failure is returned as-is and the
        // repository is never queried for params.boxId.
        return when (val auth = getAuthSessionUseCase.run(Unit)) {
            is Result.Failure -> auth
            is Result.Success -> brileLorRepository.fetchBoxClosedMatches(auth.value, params.boxId)
        }
    }
}
