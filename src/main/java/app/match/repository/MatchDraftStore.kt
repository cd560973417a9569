/*
 * Holds a single in-memory match draft for the creation flow: saveDraft overwrites it, getDraft
 * reads it and clearSession drops it. Every call returns Success except getDraft when nothing is
 * stored.
 */
package app.match.repository

import app.core.result.Result2
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class MatchDraftStore: app.domain.repository.MatchDraftStore {
    private var matchDraft: MatchDraft? = null
    /**
     * Fails with NotFoundError before the first save or after clearSession.
     */
    override suspend fun getDraft(): Result2<IFailure, MatchDraft> = matchDraft.let {
        if (it == null) {
            Result2.Failure(Failure.NotFoundError("Match draft not found"))
        } else {
            Result2.Success(it)
        }
    }

    override suspend fun clearSession(): Result2<IFailure, Unit> {
        matchDraft = null
        return Result2.Success(Unit)
    }

    override suspend fun saveDraft(matchDraft: MatchDraft): Result2<IFailure, MatchDraft> {
        this.matchDraft = matchDraft
        return Result2.Success(matchDraft)
    }

}
