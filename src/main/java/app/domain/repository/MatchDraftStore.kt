/*
 * Declares suspend saving and reading of a MatchDraft. getDraft takes no argument, so the
 * implementation decides which draft it returns.
 */
package app.domain.repository

import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import app.core.SessionRepository

interface MatchDraftStore : SessionRepository {

    suspend fun saveDraft(matchDraft: MatchDraft): Result2<IFailure, MatchDraft>

    suspend fun getDraft(): Result2<IFailure, MatchDraft>
}
