package com.quadevik.data.api

import com.quadevik.data.dto.auth.AuthTokensDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The partner's OAuth token endpoint (on HOST_USTA): exchanges the code of a web login for tokens.
 */
interface AuthUstaApi {
    @FormUrlEncoded
    @POST("oauth/token")
    @Headers("Accept: application/json")
    suspend fun exchangeAuthCodeWithSecret(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): Response<AuthTokensDto>

    /**
     * Same endpoint without a client secret.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    @Headers("Accept: application/json")
    suspend fun exchangeAuthCodePkce(
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): Response<AuthTokensDto>
}
