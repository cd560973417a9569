/*
 * Keeps the raw loads next to the row lists built from them. ProfileInput reads the profile rows
 * through items, which mirrors profileItems.
 */
package state

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.core.adapters.ConnectionRequestsItems
import com.quadevik.presentation.core.adapters.ProfileItem
import com.quadevik.presentation.core.adapters.ResultItem

/**
 * ProfileViewModel's state: what it loaded (null until it arrives) and the rows built from it.
 */
data class ProfileState(
    override val user: IUser? = null,
    val connections: List<IUser>? = null,
    val inboxConnections: List<IUser>? = null,
    val outboxConnections: List<IUser>? = null,
    val recentMatches: List<ClosedMatch>? = null,
    override val resultItems: List<ResultItem> = emptyList(),
    val profileItems: List<ProfileItem> = emptyList(),
    override val connectionItems: List<ConnectionRequestsItems> = emptyList()
) : ProfileInput {
    /**
     * Read from profileItems on each access, so copy(profileItems = …) also changes items.
     * Declared in the body, it is left out of equals, hashCode and copy.
     */
    override val items: List<ProfileItem> get() = profileItems
}
