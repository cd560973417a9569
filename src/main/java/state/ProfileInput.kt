package state

import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.core.adapters.ConnectionRequestsItems
import com.quadevik.presentation.core.adapters.ProfileItem
import com.quadevik.presentation.core.adapters.ResultItem

/** What the profile screens draw: the profile header, the connection requests and the last results. */
interface ProfileInput {
    val user: IUser?
    val items: List<ProfileItem>
    val connectionItems: List<ConnectionRequestsItems>
    val resultItems: List<ResultItem>
}
