/*
 * Forwards the request held in CyvoTixParams to the repository's getCyvoTixByFilter and returns
 * its Result2 unchanged, where success carries only Unit.
 */
package app.cyvotix

import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import repository.ClubMatchesContract
import app.core.result.Result2
import kotlin.Unit

internal class GetCyvoTixByFilterUseCase(
    private val openCyvoTixRepository: ClubMatchesContract,
    ) : UseCase<CyvoTixParams, Unit>(){
    override suspend fun run(params: CyvoTixParams): Result2<IFailure, Unit> =
        openCyvoTixRepository.getCyvoTixByFilter(params.request)
}
