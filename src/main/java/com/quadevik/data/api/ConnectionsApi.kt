/*
 * Retrofit declarations for the player network. They cover the current user's connections,
 * invitations received and sent, another user's connections, user search, and suggested players.
 * Every call sends the token string in Authorization. The list calls answer with UserDto lists,
 * and each per-user action posts to, or deletes, a path under connections/{user_id}. The three
 * getGarraTix calls share the path users/suggested and differ only in their query parameters:
 * none, the nullable filters, or coordinates.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.user.UserDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Connections between players, invitations and suggested players. Calls on one user answer with
 * that user.
 */
interface ConnectionsApi {
    @GET("connections")
    @Headers("Accept: application/json")
    suspend fun getConnections(
        @Header("Authorization") token: String
    ): Response<List<UserDto>>

    /**
     * Invitations received by the current user.
     */
    @GET("connections/inbox")
    @Headers("Accept: application/json")
    suspend fun getReceivedInvites(
        @Header("Authorization") token: String
    ): Response<List<UserDto>>

    /**
     * Invitations the current user has sent.
     */
    @GET("connections/outbox")
    @Headers("Accept: application/json")
    suspend fun getSentInvites(
        @Header("Authorization") token: String
    ): Response<List<UserDto>>

    @GET("users/{id}/connections")
    @Headers("Accept: application/json")
    suspend fun getUserConnectionsById(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<List<UserDto>>

    /**
     * The free text goes as query= to users/search, not to a connections path.
     */
    @GET("users/search")
    @Headers("Accept: application/json")
    suspend fun searchConnections(
        @Header("Authorization") token: String,
        @Query("query") query: String
    ): Response<List<UserDto>>

    @POST("connections/{user_id}/invite")
    @Headers("Accept: application/json")
    suspend fun invite(
        @Header("Authorization") token: String,
        @Path("user_id") userId: Int
    ): Response<UserDto>

    /**
     * Accepting and rejecting take the inviting user's id in the path, not an invitation id.
     */
    @POST("connections/{user_id}/accept")
    @Headers("Accept: application/json")
    suspend fun acceptInvitation(
        @Header("Authorization") token: String,
        @Path("user_id") id: Int
    ): Response<UserDto>

    @POST("connections/{user_id}/reject")
    @Headers("Accept: application/json")
    suspend fun rejectInvitation(
        @Header("Authorization") token: String,
        @Path("user_id") userId: Int
    ): Response<UserDto>

    /**
     * Removal is a DELETE on the same path shape and still answers with the user.
     */
    @DELETE("connections/{user_id}")
    @Headers("Accept: application/json")
    suspend fun removeConnection(
        @Header("Authorization") token: String,
        @Path("user_id") id: Int
    ): Response<UserDto>

    // Suggested players
    @GET("users/suggested")
    @Headers("Accept: application/json")
    suspend fun getGarraTix(
        @Header("Authorization") token: String
    ): Response<List<UserDto>>

    /**
     * A null filter value sends no query parameter, so that field does not narrow the list.
     */
    @GET("users/suggested")
    @Headers("Accept: application/json")
    suspend fun getGarraTixByFilter(
        @Header("Authorization") BearToken: String,
        @Query("sport_id") sportId: Int?,
        @Query("club_id") clubId: Int?,
        @Query("city_id") cityId: Int?,
        @Query("gender") gender: String?,
        @Query("rating_min") minRanking: Int?,
        @Query("rating_max") maxRanking: Int?
    ): Response<List<UserDto>>

    /**
     * Latitude and longitude are sent as strings, so the caller chooses how they are formatted.
     */
    @GET("users/suggested")
    @Headers("Accept: application/json")
    suspend fun getGarraTixByLatLng(
        @Header("Authorization") token: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Response<List<UserDto>>
}
