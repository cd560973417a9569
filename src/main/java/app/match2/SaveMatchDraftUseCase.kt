/*
 * Saves the draft carried in the params through the draft store and returns the store's result
 * unchanged, with no checks on the draft first.
 */
package app.match2

import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchDraftStore
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.error.IFailure

class SaveMatchDraftUseCase(
    private val matchRepository: MatchDraftStore
) : UseCase<MatchDraftParams, MatchDraft>() {

    override suspend fun execute(params: MatchDraftParams): Result2<IFailure, MatchDraft> {
        return matchRepository.saveDraft(params.draft)
    }
}
