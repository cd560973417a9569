/*
 * Lists thirteen league states, covering joining, waiting list, payment, withdrawal and closing.
 */
package app.league.state

enum class LeagueAction {
    NONE,
    JOIN_COMPETITION,
    PAY_AND_JOIN_COMPETITION,
    JOIN_WAITING_LIST,
    ON_WAITING_LIST,
    JOINED,
    WITHDRAW,
    WITHDRAWN,
    ONGOING,
    CLOSED,
    PAYMENT_IN_PROGRESS,
    PENDING_PAYMENT,
    REGISTRATION_CLOSED;
}
