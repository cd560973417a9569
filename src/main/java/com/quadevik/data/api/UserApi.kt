/*
 * Declares the Retrofit endpoints for the signed-in user and for other users' profiles: sign-up,
 * profile reads, deletion, and changes to rating and language. Several updates all PUT to user and
 * differ only in their body class. createAccount is the only call without an Authorization header.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.user.CompleteAccountDto
import com.quadevik.data.dto.user.TimeFormatRequestDto
import com.quadevik.data.dto.user.UserChangePasswordDto
import com.quadevik.data.dto.user.UserChangeRatingDto
import com.quadevik.data.dto.user.UserDto
import com.quadevik.data.dto.user.UserLanguageDto
import com.quadevik.data.dto.user.UserProfileUpdateDto
import com.quadevik.data.dto.user.UserPushDeviceTokenDto
import com.quadevik.data.dto.user.UserRegisterDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {
    /**
     * Posts the registration body without any token and returns a UserDto.
     */
    @POST("users")
    @Headers("Accept: application/json")
    suspend fun createAccount(
        @Body user: UserRegisterDto
    ): Response<UserDto>

    /**
     * This PUT to user sends no Accept header, unlike the other calls here, and it shares its path
     * and body type with changePassword.
     */
    @PUT("user")
    suspend fun resetPassword(
        @Header("Authorization") bearer: String,
        @Body user: UserChangePasswordDto
    ): Response<Unit>

    @GET("user")
    @Headers("Accept: application/json")
    suspend fun getProfile(
        @Header("Authorization") bearer: String
    ): Response<UserDto>

    /**
     * Loads a user by the id in the path, whereas getProfile takes no id and uses the user path.
     */
    @GET("users/{id}")
    @Headers("Accept: application/json")
    suspend fun getProfileById(
        @Header("Authorization") bearer: String,
        @Path("id") id: Int
    ): Response<UserDto>

    @PUT("user")
    @Headers("Accept: application/json")
    suspend fun completeAccount(
        @Header("Authorization") bearer: String,
        @Body user: CompleteAccountDto
    ): Response<UserDto>

    @PUT("user")
    @Headers("Accept: application/json")
    suspend fun updateProfile(
        @Header("Authorization") bearer: String,
        @Body user: UserProfileUpdateDto
    ): Response<UserDto>

    /**
     * Targets user/profile_picture rather than user; deleteUser is the call that deletes user
     * itself.
     */
    @DELETE("user/profile_picture")
    @Headers("Accept: application/json")
    suspend fun deleteProfile(
        @Header("Authorization") bearer: String
    ):Response<UserDto>

    @DELETE("user")
    @Headers("Accept: application/json")
    suspend fun deleteUser(
        @Header("Authorization") bearer: String
    ): Response<Unit>

    /**
     * Posts to its own change_rating path instead of the shared PUT user, and the response has no
     * body.
     */
    @POST("user/change_rating")
    @Headers("Accept: application/json")
    suspend fun changeRating(
        @Header("Authorization") bearer: String,
        @Body user: UserChangeRatingDto
    ): Response<Unit>

    @PUT("user")
    @Headers("Accept: application/json")
    suspend fun changePassword(
        @Header("Authorization") bearer: String,
    @Body user: UserChangePasswordDto
    ):Response<Unit>

    /**
     * Sends the push device token through the shared PUT user path, and the response has no body.
     */
    @PUT("user")
    @Headers("Accept: application/json")
    suspend fun updateFirebaseToken(
        @Header("Authorization") bearer: String,
        @Body user: UserPushDeviceTokenDto
    ):Response<Unit>

    @POST("user/set_language")
    @Headers("Accept: application/json")
    suspend fun setLanguage(
        @Header("Authorization") bearer: String,
        @Body user: UserLanguageDto
    ):Response<Unit>

    /**
     * Returns a UserDto, as completeAccount and updateProfile do, unlike the other shared PUT user
     * calls.
     */
    @PUT("user")
    @Headers("Accept: application/json")
    suspend fun updateAmPm(
        @Header("Authorization") bearer: String,
        @Body timeFormatDto: TimeFormatRequestDto
    ): Response<UserDto>
}
