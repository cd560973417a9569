/*
 * Passes the request from OpenCyvoTixParams to the repository's getCyvoTix and hands back its
 * Result2 as is, so a success holds only Unit.
 */
package app.cyvotix

import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import repository.ClubMatchesContract
import app.core.result.Result2
import kotlin.Unit

internal class GetCyvoTixUseCase(
    private val openCyvoTixRepository: ClubMatchesContract
) : UseCase<OpenCyvoTixParams, Unit>() {
    override suspend fun run(params: OpenCyvoTixParams): Result2<IFailure, Unit> {
        return openCyvoTixRepository.getCyvoTix(params.request)
    }
}
