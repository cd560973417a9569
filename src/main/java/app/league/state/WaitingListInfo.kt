/*
 * Pairs waiting list text with a required LeagueOverviewAction.
 */
package app.league.state

data class WaitingListInfo(
    val info: String,
    val action: LeagueOverviewAction
)
