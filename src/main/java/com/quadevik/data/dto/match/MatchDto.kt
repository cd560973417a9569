/*
 * Holds one match record as it arrives in JSON, with each property tied to its JSON key through
 * Gson's SerializedName so that Gson can fill it when deserializing. It gathers the match's own
 * scalar fields, optional league and cycle data, player filter criteria, and nested lists of
 * player, team, result, place and standing objects from the sibling DTO packages. It has no
 * behaviour beyond what a Kotlin data class provides (equality, copy, toString). Dates and times
 * stay as raw strings for later code to parse.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.leagues.CycleDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto
import com.quadevik.data.dto.players.PlayerDto
import com.quadevik.data.dto.players.TeamDto

/**
 * Some property names differ in meaning from their keys: the "players" key holds a count, read
 * into playersCount, and "opponents" holds plain strings, read into acceptedAnonymously. The lists
 * differ in nullability. Accepted, results, teams, cities, clubs and userStandings may be null and
 * need null checks before use, while invited and rejected default to empty lists. The nullable
 * strings matchFormat and matchStatus default to an empty string rather than null.
 */
data class MatchDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("sport_id")
    val sportId: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("players")
    val playersCount: Int = 0,
    @SerializedName("scores_editable")
    val scoresEditable: Boolean = false,
    @SerializedName("match_format")
    val matchFormat: String? = "",
    @SerializedName("match_status")
    val matchStatus: String? = "",
    @SerializedName("match_tied")
    val match_tied: Boolean = false,
    @SerializedName("match_forfeit")
    val match_forfeit: Boolean = false,
    @SerializedName("friendly")
    val friendly: Boolean = false,
    @SerializedName("reminded")
    val reminded: Boolean = false,
    @SerializedName("winner_user_id")
    val winnerUserId: Int? = null,
    @SerializedName("box_id")
    val boxId: Int? = null,
    @SerializedName("cycle_id")
    val cycleId: Int? = null,
    @SerializedName("cycle_date_start")
    val cycleDateStart: String? = null,
    @SerializedName("cycle_date_end")
    val cycleDateEnd: String? = null,
    @SerializedName("league_id")
    val leagueId: Int? = null,
    @SerializedName("league_name")
    val leagueName: String? = null,
    @SerializedName("cycle")
    val cycle: CycleDto? = null,
    @SerializedName("date")
    val date: String = "",
    @SerializedName("time_start")
    val timeStart: String = "",
    @SerializedName("time_end")
    val timeEnd: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("filter_city_id")
    val filterCityId: Int? = null,
    @SerializedName("filter_club_id")
    val filterClubId: Int? = null,
    @SerializedName("filter_rating_min")
    val filterRatingMin: Int? = null,
    @SerializedName("filter_rating_max")
    val filterRatingMax: Int? = null,
    @SerializedName("filter_gender")
    val filterGender: String? = null,
    @SerializedName("league_gender")
    val leagueGender: String? = null,
    @SerializedName("league_level")
    val league_level: String? = null,
    @SerializedName("accepted")
    val accepted: List<PlayerDto>? = null,
    @SerializedName("opponents")
    val acceptedAnonymously: List<String>? = emptyList(),
    @SerializedName("invited")
    val invited: List<PlayerDto> = emptyList(),
    @SerializedName("rejected")
    val rejected: List<PlayerDto> = emptyList(),
    @SerializedName("winner")
    val winnerDto: WinnerDto? = null,
    @SerializedName("results")
    val results: List<MatchPlayerResultDto>? = null,
    @SerializedName("teams")
    val teams: List<TeamDto>? = null,
    @SerializedName("cities")
    val cities: List<CityDto>? = null,
    @SerializedName("clubs")
    val clubs: List<ClubDto>? = null,
    @SerializedName("users_standing")
    val userStandings: List<UserStandingDto>? = null
)
