/*
 * Holds the display data for one league round: cycle id, name, status, join flag, preformatted
 * date strings and an optional action.
 */
package app.league.state

import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus

data class LeagueRoundOverview(
    val cycleId: CycleId,
    val roundName: String,
    var matchesPerRound: Int,
    val cycleStatus: CycleStatus,
    val isJoined: Boolean,
    val dateInfo: String,
    val registrationCloseDate: String,
    val midPointDate: String?,
    val action: LeagueOverviewAction?
)
