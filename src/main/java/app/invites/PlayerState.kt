/*
 * Player states; PlayerAdapter highlights REJECTED negatively and NONE plainly.
 */
package app.invites

enum class PlayerState {
    NONE, REJECTED
}
