/*
 * Wraps each token-exchange call in ApiCaller.apiCall and maps a successful AuthTokensDto into the
 * domain AuthTokens, so callers get a Result2 holding either an IFailure or the tokens. One method
 * sends the client secret; the other sends none. Both log their own name at warning level before
 * the request.
 */
package app.repository

import api.call.ApiCaller
import app.core.OAuthRepository
import app.core.result.Result2
import app.log.Logger
import com.quadevik.data.api.AuthUstaApi
import com.quadevik.data.dto.auth.AuthTokensDto
import com.quadevik.domain.entities.AuthTokens
import com.quadevik.domain.error.IFailure

/**
 * Exchanges the code of the partner's web login for its tokens (AuthUstaApi on HOST_USTA).
 */
class OAuthRepositoryImpl(
    private val authUstaApi: AuthUstaApi,
    private val logger: Logger
) : OAuthRepository {

    private val tag = OAuthRepositoryImpl::class.java.simpleName

    override suspend fun exchangeAuthCode(
        clientId: String,
        clientSecret: String,
        redirectUri: String,
        code: String,
        grantType: String,
    ): Result2<IFailure, AuthTokens> {
        logger.logWarning(tag, "exchangeAuthCode")
        return ApiCaller.apiCall({ authUstaApi.exchangeAuthCodeWithSecret(clientId, clientSecret, redirectUri, code, grantType) }, null)
            .map { it.toAuthTokens() }
    }

    override suspend fun exchangeAuthCodePkce(
        clientId: String,
        redirectUri: String,
        code: String,
        grantType: String,
    ): Result2<IFailure, AuthTokens> {
        logger.logWarning(tag, "exchangeAuthCodePkce")
        return ApiCaller.apiCall({ authUstaApi.exchangeAuthCodePkce(clientId, redirectUri, code, grantType) }, null)
            .map { it.toAuthTokens() }
    }

    /**
     * Copies the five token fields by position, so their order must match the AuthTokens
     * constructor.
     */
    private fun AuthTokensDto.toAuthTokens() = AuthTokens(idToken, accessToken, refreshToken, tokenType, expiresIn)
}
