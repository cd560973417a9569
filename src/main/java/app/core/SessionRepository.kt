/*
 * Declares one suspend call that clears the session, yielding Unit or an IFailure.
 */
package app.core

import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface SessionRepository {
    suspend fun clearSession(): Result2<IFailure, Unit>
}
