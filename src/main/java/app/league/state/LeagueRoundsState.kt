/*
 * Describes the league rounds state as one of three variants: a no-rounds message, or a box or
 * ladder set with up to three round overviews and lists of rounds. Each variant passes its waiting
 * list info up to the base class, so waitingListInfo can be read without checking the variant.
 */
package app.league.state

import com.quadevik.domain.entities.leagues.Cycle

sealed class LeagueRoundsState(val waitingListInfo: WaitingListInfo?) {

    data class NoRounds(
        val info: String,
        val leagueWaitingListInfo: WaitingListInfo?
    ) : LeagueRoundsState(leagueWaitingListInfo)

    /**
     * BoxRounds and LadderRound have identical fields, so only the class tells them apart.
     */
    data class BoxRounds(
        val showNoRounds: Boolean,
        val round1: LeagueRoundOverview?,
        val round2: LeagueRoundOverview?,
        val round3: LeagueRoundOverview?,
        val leagueWaitingListInfo: WaitingListInfo?,
        val cyclesList: List<Cycle>?,
        val leagueRoundsList: List<LeagueRound>,
        val leagueRoundsListFull: List<LeagueRound>
    ) : LeagueRoundsState(leagueWaitingListInfo)

    data class LadderRound(
        val showNoRounds: Boolean,
        val round1: LeagueRoundOverview?,
        val round2: LeagueRoundOverview?,
        val round3: LeagueRoundOverview?,
        val leagueWaitingListInfo: WaitingListInfo?,
        val cyclesList: List<Cycle>?,
        val leagueRoundsList: List<LeagueRound>,
        val leagueRoundsListFull: List<LeagueRound>
    ) : LeagueRoundsState(leagueWaitingListInfo)
}
