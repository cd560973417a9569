package app.cyvotix

import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import repository.ClubMatchesContract
import result.Result
import kotlin.Unit

/**
 * Success carries Unit, so callers learn only whether the repository call succeeded, not any data.
 */
internal class GetCyvoTixUseCase(
    private val openCyvoTixRepository: ClubMatchesContract
) : UseCase<OpenCyvoTixParams, Result<IFailure, Unit>>() {
    override suspend fun run(params: OpenCyvoTixParams): Result<IFailure, Unit> {
        return openCyvoTixRepository.getCyvoTix(params.request)
    }
}
