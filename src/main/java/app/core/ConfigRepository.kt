package app.core

import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.error.IFailure
import app.functional.Either

/**
 * Each fetch yields either an IFailure or the requested config value.
 */
interface ConfigRepository {
    suspend fun fetchFirebaseToken(): Either<IFailure, FirebaseToken>
    suspend fun fetchAppVersionsConfig(): Either<IFailure, AppVersionsConfig>
}
