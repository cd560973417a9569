/*
 * Declares suspend delete and archive operations on an IMatch, both returning Result2 with Unit on
 * success.
 */
package app.domain.repository

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

import app.core.SessionRepository

interface MatchStatusStore : SessionRepository {

    suspend fun deleteMatch(match: IMatch): Result2<IFailure, Unit>

    suspend fun archiveMatch(match: IMatch): Result2<IFailure, Unit>
}
