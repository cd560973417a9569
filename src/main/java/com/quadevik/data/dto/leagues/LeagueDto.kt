/*
 * Holds one league record read from JSON. Each property is bound to its wire key by
 * @SerializedName, so the Kotlin names can differ from the snake_case keys. It gathers the
 * league's settings (type, gender, level, rating bounds, price and currency, player and box sizes,
 * periods), its places (a single city and club plus lists of each) and its schedule (cycles,
 * current and next cycle dates, league start and end). It also nests asset, audience, users and
 * ongoing-cycle data. Only cycles, the three cycle-date fields and user_matches_per_round are var,
 * so they can be reassigned after creation.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto

/**
 * When built in Kotlin, the twelve properties with no default (id, name, description, sportId,
 * leagueType, paid, maxPlayers, transitionPeriod, boxSize, cyclePeriod, createdAt, updatedAt) must
 * be passed. The rest fall back to null, false or empty lists. Dates and price stay raw strings
 * and are not parsed here.
 */
data class LeagueDto(
    @SerializedName("checkout_url")
    val checkoutUrl: String? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("asset")
    val asset: AssetDto? = null,
    @SerializedName("sport_id")
    val sportId: Int,
    @SerializedName("league_type")
    val leagueType: String,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("response")
    val response: String? = null,
    @SerializedName("is_adult")
    val is_adult: Boolean? = null,
    @SerializedName("active")
    val isActive: Boolean = false,
    @SerializedName("public")
    val isPublic: Boolean = false,
    @SerializedName("joined_waiting_list")
    val isJoinedWaitingList: Boolean = false,

    @SerializedName("level")
    val level: String? = null,

    @SerializedName("max_rating_scale") val maxRatingScale: Float? = null,

    @SerializedName("min_rating_scale") val minRatingScale: Float? = null,

    @SerializedName("paid")
    val paid: Int?,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("max_players")
    val maxPlayers: Int?,

    @SerializedName("transition_period")
    val transitionPeriod: Int?,

    @SerializedName("box_size")
    val boxSize: Int?,

    @SerializedName("cycle_period")
    val cyclePeriod: Int?,

    @SerializedName("city")
    val cityDto: CityDto? = null,

    @SerializedName("club")
    val clubDto: ClubDto? = null,

    @SerializedName("cities")
    val cities: List<CityDto>? = null,

    @SerializedName("clubs")
    val clubs: List<ClubDto>? = null,

    @SerializedName("cycles")
     var cycles: List<CycleDto> = emptyList<CycleDto>(),

    @SerializedName("current_cycle_start_date") var current_cycle_start_date: String? = null,

    @SerializedName("current_cycle_end_date") var currentCycleEndDate: String? = null,

    @SerializedName("next_cycle_start_date") var nextCycleStartDate: String? = null,

    @SerializedName("user_matches_per_round") var user_matches_per_round: Int? = null,

    @SerializedName("date_start") val dateStart: String? = null,

    @SerializedName("date_end") val dateEnd: String? = null,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("audience")
    val audience: List<LeagueAudienceDto>? = emptyList(),

    @SerializedName("users")
    val users : List<UsersDto>? = emptyList(),

    @SerializedName("ongoing_cycle")
    val ongoingCycle : OngoingCycleDTO?=null

)
