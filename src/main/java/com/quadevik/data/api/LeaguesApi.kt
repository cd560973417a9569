/*
 * Retrofit declarations for leagues and their cycles. They cover browsing and suggestions,
 * membership checks, waiting lists, joining and leaving, and league requests. For cycles they
 * cover details, standings, entrants, opponent counts and payment status, plus help Q&A. Every
 * call sends the bearer token string in Authorization and asks for JSON. League calls put the
 * league's numeric id in {league_id}, and cycle calls put the cycle's id in {cycle_id}. Calls that
 * return nothing answer Response<Unit>, while joining and adding to the waiting list answer with a
 * LeagueDto.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.HelpQADto
import com.quadevik.data.dto.RequestBodyDto
import com.quadevik.data.dto.cycle_standing_dto.CycleStandingDto
import com.quadevik.data.dto.leagues.CyclePaymentStatusDto
import com.quadevik.data.dto.leagues.LeagueChangeOpponentCountDto
import com.quadevik.data.dto.leagues.LeagueCheckDto
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.data.dto.leagues.LeaguePageDto
import com.quadevik.data.dto.leagues.LeagueParticipantDto
import com.quadevik.data.dto.leagues.LeagueRuleDto
import com.quadevik.data.dto.leagues.LeagueTeamJoinDto
import com.quadevik.data.dto.leagues.LeagueWaitingList
import com.quadevik.data.dto.leagues.LeaguesSuggestionDto
import com.quadevik.data.dto.leagues.LeaveLeagueDto
import com.quadevik.data.dto.leagues.cycle_details_new_models.CycleDetailsNewDto
import com.quadevik.data.dto.players.PlayerDto
import com.quadevik.data.dto.players.TeamDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaguesApi {
    @GET("leagues/{league_id}")
    @Headers("Accept: application/json")
    suspend fun leagueById(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int
    ): Response<LeagueDto>

    /**
     * One page of the league catalogue, where page and limit pick the slice. search is non-null,
     * so it is sent on every call.
     */
    @GET("leagues")
    @Headers("Accept: application/json")
    suspend fun allLeagues(
        @Header("Authorization") bearerToken: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String
    ): Response<LeaguePageDto>

    /**
     * Club, city, nearby and random leagues in one answer.
     */
    @GET("leagues/suggestions")
    @Headers("Accept: application/json")
    suspend fun leaguesCityClubSuggestions(
        @Header("Authorization") bearerToken: String,
        @Query("city") city: String,
        @Query("club") club: String,
        @Query("number_of_leagues") numberOfLeagues: Int
    ): Response<LeaguesSuggestionDto>

    /**
     * One list of suggestions; type is "city" or "club".
     */
    @GET("leagues/suggestions/{type}")
    @Headers("Accept: application/json")
    suspend fun leaguesSuggestions(
        @Header("Authorization") bearerToken: String,
        @Path("type") type: String
    ): Response<List<LeagueDto>>

    /**
     * The current user's leagues come from user/leagues, not from a path under leagues/.
     */
    @GET("user/leagues")
    @Headers("Accept: application/json")
    suspend fun myLeagues(
        @Header("Authorization") bearerToken: String
    ): Response<List<LeagueDto>>

    /**
     * Loads the league's rules list from leagues/{league_id}/rules.
     */
    @GET("leagues/{league_id}/rules")
    @Headers("Accept: application/json")
    suspend fun leagueInfo(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int
    ): Response<List<LeagueRuleDto>>

    /**
     * Asks whether the user given by user_id has joined the league. The user id is a query value,
     * not taken from the token.
     */
    @GET("leagues/{league_id}/joined")
    @Headers("Accept: application/json")
    suspend fun isJoinedLeague(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int,
        @Query("user_id") userId: Int
    ): Response<LeagueCheckDto>

    /**
     * Needs only the token and the league id, and sends no body.
     */
    @POST("leagues/{league_id}/waiting_list/leave")
    @Headers("Accept: application/json")
    suspend fun leaveWaitingList(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int
    ): Response<Unit>

    /**
     * Sends a LeagueWaitingList body and answers with a LeagueDto.
     */
    @POST("leagues/{league_id}/waiting_list")
    @Headers("Accept: application/json")
    suspend fun addToWaitingList(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int,
        @Body dto: LeagueWaitingList
    ): Response<LeagueDto>

    /**
     * The join calls answer with the league, carrying a checkout_url when payment is due.
     */
    @POST("leagues/{league_id}/join")
    @Headers("Accept: application/json")
    suspend fun joinLeagueSingles(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int,
        @Body dto: LeagueParticipantDto
    ): Response<LeagueDto>

    /**
     * Uses join_team and a LeagueTeamJoinDto body instead of the single-participant body of join.
     */
    @POST("leagues/{league_id}/join_team")
    @Headers("Accept: application/json")
    suspend fun joinLeagueDoubles(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int,
        @Body dto: LeagueTeamJoinDto
    ): Response<LeagueDto>

    /**
     * Sends a LeaveLeagueDto body, and the answer has no body.
     */
    @POST("leagues/{league_id}/leave")
    @Headers("Accept: application/json")
    suspend fun leaveLeague(
        @Header("Authorization") bearerToken: String,
        @Path("league_id") leagueId: Int,
        @Body dto: LeaveLeagueDto
    ): Response<Unit>

    /**
     * Posts a RequestBodyDto to leagues/requests, a path with no league id.
     */
    @POST("leagues/requests")
    @Headers("Accept: application/json")
    suspend fun createLeagueRequest(
        @Header("Authorization") bearerToken: String,
        @Body dto: RequestBodyDto
    ): Response<Unit>

    // Cycles

    @GET("cycles/{cycle_id}")
    @Headers("Accept: application/json")
    suspend fun cycle(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int
    ): Response<CycleDetailsNewDto>

    /**
     * type and limit are both integers sent on every call.
     */
    @GET("cycles/{cycle_id}/standing")
    @Headers("Accept: application/json")
    suspend fun standingByCycleId(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int,
        @Query("type") type: Int,
        @Query("limit") limit: Int
    ): Response<CycleStandingDto>

    /**
     * The cycle's entrants as players.
     */
    @GET("cycles/{cycle_id}/players")
    @Headers("Accept: application/json")
    suspend fun leagueJoinedPlayers(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int
    ): Response<List<PlayerDto>>

    /**
     * The cycle's entrants as teams, from the sibling path.
     */
    @GET("cycles/{cycle_id}/teams")
    @Headers("Accept: application/json")
    suspend fun leagueJoinedTeams(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int
    ): Response<List<TeamDto>>

    /**
     * A PUT that sets the cycle's matches_per_round from the LeagueChangeOpponentCountDto body.
     */
    @PUT("cycles/{cycle_id}/matches_per_round")
    @Headers("Accept: application/json")
    suspend fun changeOpponentCount(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int,
        @Body dto: LeagueChangeOpponentCountDto
    ): Response<Unit>

    /**
     * Every checkout of the cycle for the user, oldest first.
     */
    @GET("cycles/{cycle_id}/payment_status")
    @Headers("Accept: application/json")
    suspend fun checkCyclePaymentStatus(
        @Header("Authorization") bearerToken: String,
        @Path("cycle_id") cycleId: Int
    ): Response<List<CyclePaymentStatusDto>>

    /**
     * Needs a token even though it takes no league or cycle id.
     */
    @GET("help_qa")
    @Headers("Accept: application/json")
    suspend fun helpQASections(
        @Header("Authorization") bearerToken: String
    ): Response<List<HelpQADto>>
}
