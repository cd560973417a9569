/*
 * Holds the descriptive details of a match: sport, lifecycle and result status, format, singles or
 * doubles, invitee and competition kind, plus optional places and standings. @Parcelize lets it
 * travel in a Parcel, such as between Android screens.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.UserStandings
import com.quadevik.domain.entities.sport.SportType
import kotlinx.parcelize.Parcelize

/**
 * The plugin generates the Parcel read and write code from the constructor properties, so each
 * property's type must be one Parcelize can handle. A var changed before parcelling is carried in
 * its new value.
 */
@Parcelize
data class MatchMeta(
    val winnerUserId: Int? = null,
    val sport: SportType,
    val status: MatchStatus,
    var matchFormat: MatchFormat,
    var matchResultStatus: MatchResultStatus,
    val leagueGender: String?,
    val league_level: String?,
    val type: MatchType,
    val inviteeType: MatchInviteeType,
    val competitionType: CompetitionType,
    val cities: List<City>?,
    val clubs: List<Club>?,
    val userStandings: List<UserStandings>?
) : Parcelable
