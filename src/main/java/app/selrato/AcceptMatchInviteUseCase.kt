/*
 * Accepts a match invite by passing only its id to the repository and returning that result
 * directly. No token or session is fetched here.
 */
package app.selrato

import app.core.result.Result2
import app.core.usecase.UseCase
import app.selrato.repository.SelraToRepository
import com.quadevik.domain.error.IFailure
import kotlin.Unit

class AcceptMatchInviteUseCase(private val selraToRepository: SelraToRepository) :
    UseCase<AcceptMatchInviteParams, Unit>() {

    override suspend fun execute(params: AcceptMatchInviteParams): Result2<IFailure, Unit> =
        selraToRepository.acceptMatchInvite(params.matchInviteId)
}
