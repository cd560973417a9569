/*
 * Request body serialized by Gson when creating a match. It carries the sport, the player count,
 * the date and time window, and the invited users as id objects. It also holds optional player
 * filters, each under its JSON key.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName
import com.quadevik.scala.data.entities.dto.IdDto

/**
 * sportId and playersCount are non-null and default to 0, so a value that is never set goes out as
 * 0, not null.
 */
data class MatchCreateDto(
    @SerializedName("type") var type: String? = null,
    @SerializedName("sport_id") var sportId: Int = 0,
    @SerializedName("players") var playersCount: Int = 0,
    @SerializedName("date") var date: String? = null,
    @SerializedName("time_start") var timeStart: String? = null,
    @SerializedName("time_end") var timeEnd: String? = null,
    @SerializedName("invited") var invitedUsersIdList: List<IdDto>? = null,
    @SerializedName("filter_city_id") var filterCityId: Int? = null,
    @SerializedName("filter_club_id") var filterClubId: Int? = null,
    @SerializedName("filter_rating_min") var filterRatingMin: Int? = null,
    @SerializedName("filter_rating_max") var filterRatingMax: Int? = null,
    @SerializedName("filter_gender") var filterGender: String? = null
)
