/*
 * Retrofit declarations for signing in, signing out and resetting a password. Each of the four
 * POST logins takes a JSON body, which is one of two body types depending on the endpoint, and
 * answers with AuthTokensDto. The password reset answers with no body.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.auth.AuthDto
import com.quadevik.data.dto.auth.AuthTokensDto
import com.quadevik.data.dto.auth.AuthUSTADto
import com.quadevik.data.dto.auth.ResetPasswordDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Logins send no Authorization header; they return the tokens to use from then on.
 */
interface AuthApi {
    @POST("oauth/token")
    @Headers("Accept: application/json")
    suspend fun login(
        @Body auth: AuthDto
    ): Response<AuthTokensDto>

    @POST("oauth/knltb")
    @Headers("Accept: application/json")
    suspend fun knltbLogin(
        @Body auth: AuthDto
    ): Response<AuthTokensDto>

    @POST("oauth/lta")
    @Headers("Accept: application/json")
    suspend fun ltaLogin(
        @Body auth: AuthUSTADto
    ): Response<AuthTokensDto>

    @POST("oauth/usta")
    @Headers("Accept: application/json")
    suspend fun ustaLogin(
        @Body auth: AuthUSTADto
    ): Response<AuthTokensDto>

    /**
     * Logout is a DELETE on the same path the first login posts to, and it is the only call here
     * that sends a token.
     */
    @DELETE("oauth/token")
    @Headers("Accept: application/json")
    suspend fun logout(
        @Header("Authorization") bearer: String
    ): Response<Unit>

    @POST("password/reset")
    @Headers("Accept: application/json")
    suspend fun resetPassword(
        @Body email: ResetPasswordDto
    ): Response<Unit>
}
