/*
 * Bundles a league with the values shown about it: display strings for cost, city, club and
 * rounds, the rounds state, optional city and club lists, and the rules.
 */
package app.league.state

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType

/**
 * Only cities and clubs are nullable, so only those lists need a missing-value check. Being a data
 * class, equality compares every field, league included.
 */
data class LeagueOverview(
    val league: League,
    val sportType: SportType,
    val competitionType: CompetitionType,
    val competitionFormat: LeagueType,
    val cost: String,
    val cityName: String,
    val clubName: String,
    val roundsLabel: String,
    val rounds: LeagueRoundsState,
    val cities: List<City>?,
    val clubs: List<Club>?,
    val leagueRules: List<LeagueRule>,
)
