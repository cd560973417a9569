/*
 * Pairs display text, empty by default, with a required LeagueAction.
 */
package app.league.state

data class LeagueOverviewAction(
    val text: String = "",
    val action: LeagueAction
)
