/*
 * Immutable snapshot of the ad hoc match screen: edit and loading flags, the draft being built
 * (null by default), the players filter and the invited users.
 */
package app.match.adhoc

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.user.IUser

data class AdhocMatchState(
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val matchDraft: MatchDraft? = null,
    val filter: PlayersFilter = PlayersFilter(),
    val invited: List<IUser> = emptyList()
)
