/*
 * Pairs a user with the state that decides its PlayerAdapter highlight.
 */
package app.invites

import com.quadevik.domain.entities.user.IUser

data class PlayerItem(val type: PlayerState, val player: IUser)
