package app.core

import com.quadevik.domain.error.IFailure
import app.functional.Either

interface SessionRepository {
    /**
     * Success carries Unit, and a failed clear comes back as an IFailure.
     */
    suspend fun clearSession(): Either<IFailure, Unit>
}
