/*
 * Describes what the invite screen needs: empty-state flag, button label and rows.
 */
package app.match.invite

import app.invites.MatchInviteItem

interface CreateMatchInviteUiState {
    val isShowEmptyStateView: Boolean
    val nextButtonText: String
    val items: List<MatchInviteItem>
}
