/*
 * Builds a default MatchDraft and saves it through the draft store, returning whatever result the
 * store's saveDraft gives.
 */
package app.match2

import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchDraftStore
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.error.IFailure

class CreateMatchDraftUseCase(
    private val matchRepository: MatchDraftStore,
) : UseCase<Unit, MatchDraft>() {

    private fun createEmptyDraft(): MatchDraft {
        return MatchDraft()
    }

    override suspend fun execute(params: Unit): Result2<IFailure, MatchDraft> {
        val draft = createEmptyDraft()
        // A save failure is not handled here; it is passed straight back to the caller.
        return matchRepository.saveDraft(draft)
    }
}
