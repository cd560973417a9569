/*
 * Authenticates the user against several remote login endpoints and keeps the resulting access
 * token in two places: the preferences store and an in-memory field. Each login builds a DTO and
 * sends it through ApiCaller. On success it writes the access token to preferences and returns it
 * as a Token; a failure is passed back unchanged. getStoredToken reads the field first, falls back
 * to preferences, and caches what it finds. The login methods write only preferences, while
 * refreshToken writes both places and logout clears only the field.
 */
package app.repository

import android.content.Context
import android.util.Log
import api.call.ApiCaller
import app.data.PreferencesProvider
import app.core.AuthRepository as IAuthRepository
import app.log.Logger
import app.core.result.Result2
import com.quadevik.data.api.AuthApi
import com.quadevik.data.dto.auth.AuthDto
import com.quadevik.data.dto.auth.AuthUSTADto
import com.quadevik.data.dto.auth.ResetPasswordDto
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class AuthRepository(
    private val context: Context,
    private val authApi: AuthApi,
    private val logger: Logger
) : IAuthRepository {

    private val TAG = AuthRepository::class.java.simpleName

    /**
     * In-memory cache of the token; null makes getStoredToken fall back to the preferences store.
     */
    private var token: Token? = null

    /**
     * Sends the DTO to ltaLogin with a null token argument, so no bearer token is supplied. The
     * response's accessToken may be null: it is written to preferences as is, and the returned
     * Token holds "" instead, so a null accessToken gives Success(Token("")).
     */
    private suspend fun loginWithLtaApi(dto: AuthUSTADto): Result2<IFailure, Token> {
        logger.logWarning(TAG, "LTA_LOGIN")
        return when (val result = ApiCaller.apiCall({ authApi.ltaLogin(dto) }, null)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val authToken = result.value
                logger.logWarning(TAG, "performLoginApiCall -> authToken received")
                PreferencesProvider.preferencesStore.setAccessToken(context, authToken.accessToken)
                Result2.Success(Token(authToken.accessToken ?: ""))
            }
        }
    }

    /**
     * Same flow as loginWithLtaApi, but against the ustaLogin endpoint.
     */
    private suspend fun loginWithUstaApi(dto: AuthUSTADto): Result2<IFailure, Token> {
        logger.logWarning(TAG, "USTA_LOGIN")
        return when (val result = ApiCaller.apiCall({ authApi.ustaLogin(dto) }, null)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val authToken = result.value
                logger.logWarning(TAG, "performLoginApiCall -> authToken received")
                PreferencesProvider.preferencesStore.setAccessToken(context, authToken.accessToken)
                Result2.Success(Token(authToken.accessToken ?: ""))
            }
        }
    }

    /**
     * Same flow as loginWithLtaApi, but posts an AuthDto to the knltbLogin endpoint.
     */
    private suspend fun loginWithKnltbApi(dto: AuthDto): Result2<IFailure, Token> {
        logger.logWarning(TAG, "KNLTB_LOGIN_API")
        return when (val result = ApiCaller.apiCall({ authApi.knltbLogin(dto) }, null)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val authToken = result.value
                logger.logWarning(TAG, "performLoginApiCall -> authToken received")
                PreferencesProvider.preferencesStore.setAccessToken(context, authToken.accessToken)
                Result2.Success(Token(authToken.accessToken ?: ""))
            }
        }
    }

    /**
     * Generic login endpoint, shared by the Facebook and email/password logins, which differ only
     * in the grantType and fields they put in the AuthDto.
     */
    private suspend fun loginWithAuthDto(dto: AuthDto): Result2<IFailure, Token> {
        logger.logWarning(TAG, "performLoginApiCall")
        return when (val result = ApiCaller.apiCall({ authApi.login(dto) }, null)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val authToken = result.value
                logger.logWarning(TAG, "performLoginApiCall -> authToken received")
                PreferencesProvider.preferencesStore.setAccessToken(context, authToken.accessToken)
                Result2.Success(Token(authToken.accessToken ?: ""))
            }
        }
    }

    private suspend fun performLogout(accessToken: Token) {
        // The API call receives the bearer token derived from accessToken
        val result = ApiCaller.apiCall({ bearerToken -> authApi.logout(bearerToken.value) }, accessToken)
        // The outcome of the logout call is not used
        when (result) {
            is Result2.Failure -> result.error
            is Result2.Success -> result.value
        }
    }

    private fun setToken(token: Token) {
        this.token = token
    }

    /**
     * Sent without a bearer token; the ApiCaller result, success or failure, is returned
     * unchanged.
     */
    override suspend fun requestPasswordReset(email: Email): Result2<IFailure, Unit> {
        return ApiCaller.apiCall({ authApi.resetPassword(ResetPasswordDto(email.value)) }, null)
    }

    /**
     * Preferences are cleared before the remote logout, and Success is returned whatever that call
     * gives back. The token field is reset here as well, so getStoredToken no longer returns the
     * cached value.
     */
    override suspend fun revokeToken(accessToken: Token): Result2<IFailure, Unit> {
        PreferencesProvider.preferencesStore.clearSession(context)
        token = null
        performLogout(accessToken)
        return Result2.Success(Unit)
    }

    /**
     * Only the in-memory cache is cleared and the preferences entry stays. A later getStoredToken
     * therefore reloads the same token from preferences and returns Success.
     */
    override suspend fun logout(): Result2<IFailure, Unit> {
        token = null
        return Result2.Success(Unit)
    }

    /**
     * Writes both preferences and the cache, so the next getStoredToken returns this token
     * straight from memory.
     */
    override suspend fun refreshToken(token: Token): Result2<IFailure, Unit> {
        PreferencesProvider.preferencesStore.setAccessToken(context, token.accessToken)
        setToken(token)
        return Result2.Success(Unit)
    }

    override suspend fun loginWithFacebook(facebookToken: String): Result2<IFailure, Token> {
        logger.logWarning(TAG, "loginWithFacebook")
        // Goes through the generic login endpoint with grantType "facebook_login".
        return loginWithAuthDto(AuthDto(grantType = "facebook_login", facebookToken = facebookToken))
    }

    override suspend fun loginWithKnltbToken(knltbToken: String): Result2<IFailure, Token> {
        logger.logWarning(TAG, "loginWithKnltbToken")
        // Uses the dedicated knltbLogin endpoint rather than the generic one, with grantType
        // "knltb_login".
        return loginWithKnltbApi(AuthDto(grantType = "knltb_login", knltbToken = knltbToken))
    }

    override suspend fun loginWithLtaToken(accessToken: String): Result2<IFailure, Token> {
        logger.logWarning(TAG, "LOGIN_WITH_LTA")
        // The LTA and USTA logins both wrap the external token in AuthUSTADto and differ only in
        // the endpoint called.
        return loginWithLtaApi(AuthUSTADto(accessToken = accessToken))
    }

    override suspend fun loginWithUstaToken(accessToken: String): Result2<IFailure, Token> {
        logger.logWarning(TAG, "LOGIN_WITH_USTA")
        return loginWithUstaApi(AuthUSTADto(accessToken = accessToken))
    }

    override suspend fun getStoredToken(): Result2<IFailure, Token> {
        // A cached token wins even if preferences have since changed, for example after a login,
        // which updates only preferences.
        token?.let {
            Log.d("Token", "using cached token")
            return Result2.Success(it)
        }

        val storedToken = PreferencesProvider.preferencesStore.getAccessToken(context)
        // Null and empty both count as missing, so a Token("") saved after a null accessToken ends
        // up as Unauthorized here. A non-empty value is cached, so later calls skip preferences.
        if (!storedToken.isNullOrEmpty()) {
            val tokenEntity = Token(storedToken)
            setToken(tokenEntity)
            return Result2.Success(tokenEntity)
        }

        // The Unauthorized failure carries an empty message.
        return Result2.Failure(Failure.Unauthorized(""))
    }

    override suspend fun loginWithEmail(email: Email, password: Password): Result2<IFailure, Token> {
        logger.logWarning(TAG, "login -> email: $email")
        // Uses grantType "password" and the raw string values of the Email and Password wrappers.
        return loginWithAuthDto(AuthDto(grantType = "password", email = email.value, password = password.value))
    }
}
