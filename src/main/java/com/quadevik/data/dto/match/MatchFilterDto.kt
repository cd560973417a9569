/*
 * Gson-mapped match search filter, built empty or from a PlayersFilter, optionally with a date and
 * time window. Both filling constructors copy the same five filter fields, so a change to that
 * mapping must be made in both.
 */
package com.quadevik.data.dto.match

import com.google.gson.annotations.SerializedName
import com.quadevik.domain.entities.PlayersFilter

class MatchFilterDto {
    @SerializedName("filter_city_id") var filterCityId: Int? = null
    @SerializedName("filter_club_id") var filterClubId: Int? = null
    @SerializedName("filter_rating_min") var filterRatingMin: Int? = null
    @SerializedName("filter_rating_max") var filterRatingMax: Int? = null
    @SerializedName("filter_gender") var filterGender: String? = null

    @SerializedName("date") var date: String? = null
    @SerializedName("time_start") var timeStart: String? = null
    @SerializedName("time_end") var timeEnd: String? = null

    constructor()

    /**
     * Each missing part of the PlayersFilter, such as no city or no gender, leaves its field null;
     * the date and time fields stay null.
     */
    constructor(playersFilter: PlayersFilter) {
        filterCityId = playersFilter.city?.id?.value
        filterClubId = playersFilter.club?.id?.value
        // Rankings are sent as whole numbers, fractional part is truncated
        filterRatingMin = playersFilter.minRanking?.value?.toInt()
        filterRatingMax = playersFilter.maxRanking?.value?.toInt()
        filterGender = playersFilter.gender?.value()
    }

    /**
     * Uses the same filter mapping as the single-argument constructor, plus the date and times
     * stored as given; a ranking of 4.7 becomes 4.
     */
    constructor(date: String?, timeStart: String?, timeEnd: String?, playersFilter: PlayersFilter) {
        this.date = date
        this.timeStart = timeStart
        this.timeEnd = timeEnd

        filterCityId = playersFilter.city?.id?.value
        filterClubId = playersFilter.club?.id?.value
        filterRatingMin = playersFilter.minRanking?.value?.toInt()
        filterRatingMax = playersFilter.maxRanking?.value?.toInt()
        filterGender = playersFilter.gender?.value()
    }
}
