/*
 * Turns two Firebase callback APIs into suspend functions that return a Result2 instead of
 * throwing. Each method wraps a task completion listener in suspendCoroutine and resumes the
 * caller from inside that listener. fetchAppVersionsConfig fetches and activates Remote Config,
 * reads one JSON key, parses it with Gson and maps the DTO to the domain config.
 * fetchFirebaseToken reads the messaging registration token. Failures are wrapped as
 * FirebaseFailure values, and progress is logged through the injected Logger under the class's
 * simple name.
 */
package app.repository

import app.core.ConfigRepository
import app.log.Logger
import app.mapping.toAppVersionsConfig
import app.core.result.Result2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.quadevik.data.dto.AppVersionsConfigDto
import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.error.FirebaseFailure
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConnectionsEffect(private val logger: Logger): ConfigRepository {

    private val tag = ConnectionsEffect::class.java.simpleName

    override suspend fun fetchAppVersionsConfig(
    ): Result2<IFailure, AppVersionsConfig> = suspendCoroutine { cont ->
        logger.w(tag, "getRemoteConfig...")
        // Remote Config is a shared instance, so the reset calls below clear the fetched,
        // activated and default values for the whole app, not just for this call.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener() { task ->
            if (task.isSuccessful && task.result != null) {
                val result: Boolean? = task.result
                logger.w(tag, "getAppVersionsConfig -> Config params updated: $result")
                val appVersionsConfigJson: String = remoteConfig.getValue("android_app_version").asString()
                logger.w(tag,"getAppVersionsConfig -> appVersionsConfigJson: $appVersionsConfigJson")
                // Malformed JSON is caught and becomes null, which sends the flow into the
                // fallback branch instead of failing the call.
                val appVersionsConfigDto: AppVersionsConfigDto? = try {
                    Gson().fromJson(
                        appVersionsConfigJson,
                        object : TypeToken<AppVersionsConfigDto>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
                logger.w(tag,"getAppVersionsConfig -> appVersionsConfigDto: $appVersionsConfigDto")
                // The value has already been read and parsed, so the reset does not affect the DTO
                // used below.
                remoteConfig.reset()
                if (appVersionsConfigDto != null) {
                    cont.resume(Result2.Success(appVersionsConfigDto.toAppVersionsConfig()))
                } else {
                    // Fall back to a default version when the remote value can't be parsed
                    val appVersion = AppVersion(1, "1.0.0")
                    // The same fallback version is used for both fields of the config.
                    cont.resume(Result2.Success(AppVersionsConfig(appVersion, appVersion)))
                }
            } else {
                remoteConfig.reset()
                cont.resume(Result2.Failure(
                    FirebaseFailure.GetRemoteConfigFailure(
                        message = "Fail to get Firebase Remote Config"
                    ))
                )
            }
        }
    }

    override suspend fun fetchFirebaseToken(): Result2<IFailure, FirebaseToken> = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // This branch handles failed tasks and prefers the exception's own message, using
                // the fixed text when the exception or its message is null.
                val message = task.exception?.message ?: "Fail to get Firebase token"
                logger.w(tag, "getFirebaseToken.OnFailure -> error: ${task.exception}")
                logger.w(tag, "getFirebaseToken.OnFailure -> message: $message")
                cont.resume(Result2.Failure(FirebaseFailure.GetTokenFailure(message)))
                // Returning here stops the success check below from running and resuming the same
                // continuation a second time.
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            if (task.isSuccessful && task.result != null) {
                val deviceToken = task.result
                logger.w(tag, "getFirebaseToken.OnSuccess -> deviceToken: $deviceToken")
                cont.resume(Result2.Success(FirebaseToken(deviceToken)))
            } else {
                // Reached only when the task succeeded but its token result was null.
                cont.resume(Result2.Failure(FirebaseFailure.GetTokenFailure(message = "Fail to get Firebase token")))
            }
        }
    }
}
