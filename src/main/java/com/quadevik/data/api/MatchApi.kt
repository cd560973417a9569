/*
 * Declares the Retrofit endpoints for matches: paged listings for one user or for all matches,
 * optionally narrowed by club, city or box, open matches, inbox and outbox, and the calls that
 * create, cancel, join, accept, reject, edit and record results. Every method is a suspend
 * function that takes the whole Authorization header value from the caller and returns a Retrofit
 * Response, so the caller checks the status and a possibly null body. The listing calls share GET
 * matches with different query sets, and several edits share PUT matches/{match_id} with different
 * body types.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.match.MatchCreateDto
import com.quadevik.data.dto.match.MatchDateDto
import com.quadevik.data.dto.match.MatchDto
import com.quadevik.data.dto.match.MatchFilterDto
import com.quadevik.data.dto.match.SelraToDto
import com.quadevik.data.dto.match.MatchesPageDto
import com.quadevik.data.dto.match.SaveMatchResultDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths here resolve against the base URL of the Retrofit instance that builds this
 * interface.
 */
interface MatchApi {
    /**
     * Pages through one user's matches: user_id goes into the path, while page, count and status
     * go into the query string.
     */
    @GET("users/{user_id}/matches")
    @Headers("Accept: application/json")
    suspend fun getUserMatches(
        @Header("Authorization") authToken: String,
        @Path("user_id") userId: Int,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String
    ): Response<MatchesPageDto>

    /**
     * Sends the same page, count and status query as getUserMatches, but on the matches path with
     * no user id.
     */
    @GET("matches")
    @Headers("Accept: application/json")
    suspend fun getGlobalMatches(
        @Header("Authorization") authToken: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String
    ): Response<MatchesPageDto>

    // Filters by club, city and/or box
    @GET("matches")
    @Headers("Accept: application/json")
    suspend fun getMatchesByFilter(
        @Header("Authorization") authToken: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String,
        @Query("club_id") clubId: Int?,
        @Query("city_id") cityId: Int?,
        @Query("box_id") boxId: Int?
    ): Response<MatchesPageDto>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null clubId sends only page,
     * count and status, as getGlobalMatches does.
     */
    @GET("matches")
    @Headers("Accept: application/json")
    suspend fun getCyvoTix(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String,
        @Query("club_id") clubId: Int?,
    ): Response<MatchesPageDto>

    /**
     * With page 1, count 20 and cityId 7, the request carries page=1, count=20, status and
     * city_id=7 as query parameters, and a null cityId drops city_id.
     */
    @GET("matches")
    @Headers("Accept: application/json")
    suspend fun getCityMatches(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String,
        @Query("city_id") cityId: Int?,
    ): Response<MatchesPageDto>

    /**
     * As with the club and city variants, a null boxId drops box_id from the query.
     */
    @GET("matches")
    @Headers("Accept: application/json")
    suspend fun getBoxMatches(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: String,
        @Query("box_id") boxId: Int?,
    ): Response<MatchesPageDto>

    // Open matches
    @GET("matches/open")
    @Headers("Accept: application/json")
    suspend fun getCitySolnoVio(
        @Header("Authorization") authToken: String,
        @Query("city_id") cityId: Int
    ): Response<List<MatchDto>>

    /**
     * Returns a plain list rather than a page, and clubId is non-null here, so club_id is always
     * sent.
     */
    @GET("matches/open")
    @Headers("Accept: application/json")
    suspend fun getClubSolnoVio(
        @Header("Authorization") authToken: String,
        @Query("club_id") clubId: Int
    ): Response<List<MatchDto>>

    // Match details
    @GET("matches/{match_id}")
    @Headers("Accept: application/json")
    suspend fun getMatchById(
        @Header("Authorization") authToken: String,
        @Path("match_id") matchId: Int
    ): Response<MatchDto>

    // Match Inbox / Outbox
    @GET("matches/inbox")
    @Headers("Accept: application/json")
    suspend fun getInboxMatches(
        @Header("Authorization") authToken: String
    ): Response<List<MatchDto>>

    /**
     * Sends no paging or filter parameters, so the header is the only input that differs between
     * callers.
     */
    @GET("matches/outbox")
    @Headers("Accept: application/json")
    suspend fun getOutboxMatches(
        @Header("Authorization") authToken: String
    ): Response<List<MatchDto>>

    // Match create&cancel
    @Headers("Accept: application/json")
    @POST("matches")
    suspend fun createMatch(
        @Header("Authorization") authToken: String,
        @Body matchCreateDto: MatchCreateDto
    ): Response<MatchDto>

    /**
     * Unlike createMatch, which returns a MatchDto, cancelling returns no body, so success is read
     * from the response status.
     */
    @DELETE("matches/{match_id}")
    @Headers("Accept: application/json")
    suspend fun cancelMatch(
        @Header("Authorization") authToken: String,
        @Path("match_id") matchId: Int
    ): Response<Unit>


    // Match Join/Accept/Reject
    @Headers("Accept: application/json")
    @POST("matches/{match_id}/join")
    suspend fun joinMatch(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int
    ): Response<MatchDto>

    /**
     * As with joinMatch, the match id in the path is the only input besides the header, and a
     * MatchDto comes back.
     */
    @Headers("Accept: application/json")
    @POST("matches/{match_id}/accept")
    suspend fun acceptMatch(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int
    ): Response<MatchDto>

    /**
     * Unlike acceptMatch, rejecting yields no MatchDto, so a caller that needs the match
     * afterwards has to load it, for example with getMatchById.
     */
    @Headers("Accept: application/json")
    @POST("matches/{match_id}/reject")
    suspend fun rejectMatch(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int
    ): Response<Unit>



    /**
     * Sends a SaveMatchResultDto, the same body type that saveMatchResults and retired send, so
     * only the path segment tells the three apart.
     */
    @Headers("Accept: application/json")
    @POST("matches/{match_id}/forfeit")
    suspend fun forfeitMatch(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body result: SaveMatchResultDto
    ): Response<MatchDto>

    /**
     * Uses the same body and response types as forfeitMatch, posted to the retired segment
     * instead.
     */
    @Headers("Accept: application/json")
    @POST("matches/{match_id}/retired")
    suspend fun retired(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body result: SaveMatchResultDto
    ): Response<MatchDto>

    // Match edit

    @Headers("Accept: application/json")
    @PUT("matches/{match_id}")
    suspend fun updateSelraTo(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body selraTo: SelraToDto
    ): Response<MatchDto>

    /**
     * Shares one path with updateSelraTo and updateMatchDate, so a change to any of the three body
     * classes changes what that PUT sends.
     */
    @Headers("Accept: application/json")
    @PUT("matches/{match_id}")
    suspend fun updateMatchFilter(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body matchFilter: MatchFilterDto
    ): Response<MatchDto>

    // Match results

    @Headers("Accept: application/json")
    @POST("matches/{match_id}/results")
    suspend fun saveMatchResults(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body results: SaveMatchResultDto
    ): Response<MatchDto>

    /**
     * This shares PUT matches/{match_id} with updateSelraTo and updateMatchFilter. Only the
     * body type sent decides which fields the request carries.
     */
    @Headers("Accept: application/json")
    @PUT("matches/{match_id}")
    suspend fun updateMatchDate(
        @Header("Authorization") token: String,
        @Path("match_id") matchId: Int,
        @Body matchDate: MatchDateDto
    ): Response<MatchDto>
}
