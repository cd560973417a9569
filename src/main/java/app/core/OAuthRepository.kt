/*
 * Declares two suspend exchanges of an authorization code for AuthTokens, one sending a client
 * secret and one without, each returning an IFailure or the tokens in Result2.
 */
package app.core

import com.quadevik.domain.entities.AuthTokens
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface OAuthRepository {
    suspend fun exchangeAuthCode(
        clientId: String,
        clientSecret: String,
        redirectUri: String,
        code: String,
        grantType: String,
    ): Result2<IFailure, AuthTokens>

    /**
     * In this PKCE variant, unlike exchangeAuthCode, no client secret is passed.
     */
    suspend fun exchangeAuthCodePkce(
        clientId: String,
        redirectUri: String,
        code: String,
        grantType: String,
    ): Result2<IFailure, AuthTokens>
}
