/*
 * Declares suspend fetches of a FirebaseToken and of the app versions config, each yielding an
 * IFailure or the value in Result2.
 */
package app.core

import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface ConfigRepository {
    suspend fun fetchFirebaseToken(): Result2<IFailure, FirebaseToken>
    suspend fun fetchAppVersionsConfig(): Result2<IFailure, AppVersionsConfig>
}
