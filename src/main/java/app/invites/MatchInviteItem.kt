/*
 * Pairs a user with the invite state that decides how its row is drawn.
 */
package app.invites

import com.quadevik.domain.entities.user.IUser

data class MatchInviteItem(val type: InviteState, val user: IUser)
