/*
 * Lists the invite states a user row can be in; MatchInviteAdapter draws each row by it.
 */
package app.invites

enum class InviteState {
    NONE, SELECTED, ACCEPTED, REJECTED, PENDING
}
