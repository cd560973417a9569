/*
 * League join and withdrawal refusals; the objects carry nothing, while UnableToJoinStartedCycle
 * keeps the Cycle and, as a data class, compares by it.
 */
package com.quadevik.domain.error

import com.quadevik.domain.entities.leagues.Cycle

sealed class LeagueFailure(message: String = "") : Failure.FeatureFailure(message) {
    object MustPlayPadelToJoin : LeagueFailure()
    object MustPlayTennisToJoin : LeagueFailure()
    data class UnableToJoinStartedCycle(val cycle: Cycle) : LeagueFailure()
    object WithdrawFromLeagueDenied : LeagueFailure()
}
