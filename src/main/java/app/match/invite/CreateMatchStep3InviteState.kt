/*
 * Immutable state for the invite step of match creation, implementing CreateMatchInviteUiState so
 * UI code written against that interface can render it.
 */
package app.match.invite

import app.invites.MatchInviteItem
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.user.IUser

data class CreateMatchStep3InviteState(
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val showEmptyStateView: Boolean = false,
    val matchDraft: MatchDraft? = null,
    override val items: List<MatchInviteItem> = emptyList(),
    val invited: List<IUser> = emptyList(),
    override val nextButtonText: String = "",
) : CreateMatchInviteUiState {
    /**
     * Maps the constructor flag onto the interface's differently named property.
     */
    override val isShowEmptyStateView: Boolean
        get() = showEmptyStateView
}
