/*
 * Models the rows of a league rounds list: either a plain text label or a cycle in one of three
 * timing states. Each subclass passes its own RoundViewType to the base constructor, so a row's
 * kind is readable from roundsType.
 */
package app.league.state

import com.quadevik.domain.entities.leagues.Cycle

/**
 * roundsType is fixed by each subclass and cannot be set by callers.
 */
sealed class LeagueRound(
    val roundsType: RoundViewType,
) {
    data class Label(
        val value: String,
    ) : LeagueRound(RoundViewType.LABEL)

    /**
     * CycleOngoing, CycleFuture and CyclePast hold the same two nullable fields and differ only in
     * their roundsType and toString prefix.
     */
    data class CycleOngoing(
        val cycle: Cycle?,
        val leagueRoundOverview: LeagueRoundOverview?,
    ) : LeagueRound(RoundViewType.ONGOING_ROUNDS) {
        override fun toString(): String {
            return "CycleOngoing(cycles=$cycle, leagueRoundOverview=$leagueRoundOverview)"
        }
    }

    data class CycleFuture(
        val cycle: Cycle?,
        val leagueRoundOverview: LeagueRoundOverview?,
    ) : LeagueRound(RoundViewType.FUTURE_ROUNDS) {
        override fun toString(): String {
            return "CycleFuture(cycles=$cycle, leagueRoundOverview=$leagueRoundOverview)"
        }
    }

    data class CyclePast(
        val cycle: Cycle?,
        val leagueRoundOverview: LeagueRoundOverview?,
    ) : LeagueRound(RoundViewType.PAST_ROUNDS) {
        override fun toString(): String {
            return "CyclePast(cycles=$cycle, leagueRoundOverview=$leagueRoundOverview)"
        }
    }
}
