/*
 * Tags LeagueRound rows: LABEL for text rows, the rest for cycle timing.
 */
package app.league.state

enum class RoundViewType {
    LABEL,
    ONGOING_ROUNDS,
    FUTURE_ROUNDS,
    PAST_ROUNDS;
}
