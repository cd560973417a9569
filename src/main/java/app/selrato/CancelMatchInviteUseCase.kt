/*
 * Cancels a match invite. Only the invite id goes to the repository, whose result is returned
 * unchanged, with no session lookup first.
 */
package app.selrato

import app.core.result.Result2
import app.core.usecase.UseCase
import app.selrato.repository.SelraToRepository
import com.quadevik.domain.error.IFailure
import kotlin.Unit

class CancelMatchInviteUseCase(private val selraToRepository: SelraToRepository) :
    UseCase<CancelMatchInviteParams, Unit>() {

    override suspend fun execute(params: CancelMatchInviteParams): Result2<IFailure, Unit> =
        selraToRepository.cancelMatchInvite(params.matchInviteId)
}
