/*
 * Immutable state holding match and suggested-user lists, both empty by default.
 */
package app.find

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser

data class FindState(
    val selraTo: List<IMatch> = emptyList(),
    val suggestedPlayers: List<IUser> = emptyList()
)
