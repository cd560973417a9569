/*
 * Pairs a match with the list of users given as invites.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser

data class UpdateSelraToParams(val match: IMatch, val invites: List<IUser>)
