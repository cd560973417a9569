/*
 * Declares the user, relation status, items and loading flag that profile states expose, so
 * consumers can read them from any implementation.
 */
package profile

import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.core.adapters.ResultItem

/**
 * Common contract for profile UI states.
 */
interface ProfileState {
    val user: IUser?
    val userRelationStatus: UserRelationStatus?
    val profileItems: List<ResultItem>
    val isLoading: Boolean
}
