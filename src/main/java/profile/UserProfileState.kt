package profile

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.core.adapters.ResultItem

/**
 * UI state of a user profile.
 */
data class UserProfileState(
    val connections: List<IUser>? = null,
    val mutualConnectionsCount: Int = 0,
    val recentMatches: List<ClosedMatch>? = null,
    override val user: IUser? = null,
    override val userRelationStatus: UserRelationStatus? = null,
    override val profileItems: List<ResultItem> = emptyList(),
    override val isLoading: Boolean = false,
) : ProfileState
