/*
 * Implements the user account repository over a remote user API. Each method wraps one API call in
 * ApiCaller, passing the session token through to the call lambda, and returns a Result2 whose
 * failure is forwarded unchanged. Calls that return a profile map it to a domain user, keep it in
 * an in-memory field and write it to the preferences store, so later reads can skip the network.
 * getCurrentUser serves that field when it holds a user with an avatar URL and otherwise fetches a
 * fresh profile. clearSession and changeRating empty the field, so the next read goes back to the
 * server.
 */
package app.repository

import android.content.Context
import app.core.UserAccountRepository
import app.data.PreferencesProvider
import app.log.Logger
import app.mapping.toCompleteAccountDto
import app.mapping.toUser
import app.mapping.toUserProfileUpdateDto
import app.mapping.toUserRegisterDto
import app.password.CompleteAccountParams
import app.password.CreateAccountParams
import app.core.result.Result2
import app.settings2.AppState
import api.call.ApiCaller
import com.quadevik.data.api.UserApi
import com.quadevik.data.dto.error.CreateAccountErrorDto
import com.quadevik.data.dto.user.TimeFormatRequestDto
import com.quadevik.data.dto.user.UserChangePasswordDto
import com.quadevik.data.dto.user.UserChangeRatingDto
import com.quadevik.data.dto.user.UserLanguageDto
import com.quadevik.data.dto.user.UserPushDeviceTokenDto
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserProfileUpdate
import com.quadevik.domain.error.IFailure
import java.util.Locale

class UserRepositoryImpl(
    private val appContext: Context,
    private val userApi: UserApi,
    private val logger: Logger
) : ExpiringCache(), UserAccountRepository {

    /**
     * Last user mapped from a server response, shared by every method. It starts as null and is
     * set back to null by clearSession and changeRating.
     */
    private var currentUser: IUser? = null

    override suspend fun createAccount(params: CreateAccountParams): Result2<IFailure, Unit> {
        // Unlike the other calls, this goes through apiCallWithError, passes null where the others
        // pass a token, and supplies CreateAccountErrorDto as the error type. The response body is
        // dropped and success becomes Unit.
        val result = ApiCaller.apiCallWithError(
            { userApi.createAccount(params.toUserRegisterDto()) },
            null,
            CreateAccountErrorDto::class
        )
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(Unit)
        }
    }

    override suspend fun completeAccount(token: Token, params: CompleteAccountParams): Result2<IFailure, Unit> {
        val result = ApiCaller.apiCall(
            { t -> userApi.completeAccount(t.value, params.toCompleteAccountDto()) },
            token
        )
        // Only success or failure matters here; the response data is discarded.
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(Unit)
        }
    }

    override suspend fun updateProfile(token: Token, update: UserProfileUpdate): Result2<IFailure, IUser> {
        val result = ApiCaller.apiCall({ t ->
            userApi.updateProfile(t.value, update.toUserProfileUpdateDto())
        }, token)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val updated = result.data.toUser()
                // Caching and persisting together keep the in-memory user and the stored user the
                // same after a profile change.
                currentUser = updated
                PreferencesProvider.preferencesStore.setUser(appContext, updated)
                Result2.Success(updated)
            }
        }
    }

    override suspend fun updateAmPm(token: Token, amPm: Int): Result2<IFailure, IUser> {
        logger.logWarning(getTag(), "Update AM/PM Format ...")
        val result = ApiCaller.apiCall({ t ->
            userApi.updateAmPm(t.value, TimeFormatRequestDto(amPm))
        }, token)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val updated = result.data.toUser()
                currentUser = updated
                PreferencesProvider.preferencesStore.setUser(appContext, updated)
                // The time format is also stored on its own. timeFormat must be non-null in the
                // response, otherwise the !! throws after the user has already been cached and
                // stored.
                PreferencesProvider.preferencesStore.setAmPmTimestamp(appContext, updated.profile().timeFormat!!)
                logger.logWarning(getTag(), "RESULTS_AM_PM ... ${updated.profile().timeFormat}")
                Result2.Success(updated)
            }
        }
    }

    override suspend fun getCurrentUser(token: Token): Result2<IFailure, IUser> {
        val cached = currentUser
        // Example: a cached user whose avatarUrl is empty is not served, and fetchProfile replaces
        // it with a fresh copy.
        if (cached != null && cached.profile().avatarUrl.isNotEmpty()) {
            return Result2.Success(cached)
        }

        return fetchProfile(token)
    }

    override suspend fun clearSession(): Result2<IFailure, Unit> {
        // Only the in-memory copy is cleared; the user saved in the preferences store stays.
        currentUser = null
        return Result2.Success(Unit)
    }

    override suspend fun deleteProfile(token: Token): Result2<IFailure, IUser> {
        val result = ApiCaller.apiCall({ t ->
            userApi.deleteProfile(t.value)
        }, token)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> {
                // The server answers a profile deletion with a user, and that user replaces the
                // cached one like any other update.
                val updated = result.data.toUser()
                currentUser = updated
                PreferencesProvider.preferencesStore.setUser(appContext, updated)
                Result2.Success(updated)
            }
        }
    }

    override suspend fun changePassword(token: Token, currentPassword: Password, newPassword: PasswordNew): Result2<IFailure, Unit> {
        // ApiCaller's result is returned as is, with no cache or store update.
        return ApiCaller.apiCall({ t ->
            val request = UserChangePasswordDto(
                currentPassword = currentPassword.value,
                newPassword = newPassword.value
            )
            // The build flavour name is compiled in as "production"
            if("production".equals(other = "ltaproduction", ignoreCase = true)
            )
                userApi.resetPassword(t.value, request)
            else
                userApi.changePassword(t.value, request)
            }, token)
    }

    override suspend fun setLanguage(token: Token, language: String): Result2<IFailure, Unit> {
        return ApiCaller.apiCall({ t ->
            userApi.setLanguage(t.value, UserLanguageDto(language))
        }, token)
    }

    override suspend fun deleteUser(token: Token): Result2<IFailure, Unit> {
        val result = ApiCaller.apiCall({ t ->
            userApi.deleteUser(t.value)
        }, token)
        // Unlike deleteProfile, this leaves currentUser and the stored user untouched.
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(Unit)
        }
    }

    override suspend fun fetchProfile(token: Token): Result2<IFailure, IUser> {
        val result = ApiCaller.apiCall({ t -> userApi.getProfile(t.value) }, token)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val user = result.data.toUser()
                currentUser = user
                PreferencesProvider.preferencesStore.setUser(appContext, user)
                Result2.Success(user)
            }
        }
    }

    override suspend fun updateFirebaseToken(token: Token, firebaseToken: FirebaseToken): Result2<IFailure, Unit> {
        logger.logWarning(getTag(), "updateFirebaseToken ...")
        return ApiCaller.apiCall({ t ->
            val dto = UserPushDeviceTokenDto(
                deviceToken = firebaseToken.value,
                isNotificationEnable = AppState.isNotificationEnable
            )
            userApi.updateFirebaseToken(t.value, dto)
        }, token)
    }

    override suspend fun changeRating(token: Token, sport: Sport): Result2<IFailure, Unit> {
        // The cache is cleared before the request and whether or not it succeeds, so the next
        // getCurrentUser fetches the profile again.
        currentUser = null
        return ApiCaller.apiCall({ t ->
            val dto = UserChangeRatingDto(
                sport = sport.type.value().lowercase(Locale.getDefault()),
                rating = sport.rating,
                doubleRating = sport.doubleRating
            )
            userApi.changeRating(t.value, dto)
        }, token)
    }
}
