/*
 * Returns the stored match draft when the store has one, and on any failure result falls back to
 * creating and saving a fresh empty draft.
 */
package app.match2

import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchDraftStore
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.error.IFailure

class GetMatchDraftUseCase(
    private val matchRepository: MatchDraftStore,
    private val createMatchDraftUseCase: CreateMatchDraftUseCase
) : UseCase<Unit, MatchDraft>() {

    override suspend fun execute(params: Unit): Result2<IFailure, MatchDraft> {
        val result = matchRepository.getDraft()
        // Only a success is returned directly, so the store's own failure value is dropped.
        if (result is Result2.Success) {
            return result
        }
        // No stored draft available: create a fresh one
        return createMatchDraftUseCase.execute(params)
    }
}
