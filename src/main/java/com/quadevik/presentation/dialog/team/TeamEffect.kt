/*
 * One-off events the team view model sends to TeamDialog: a toast, closing, or navigation for a
 * user id.
 */
package com.quadevik.presentation.dialog.team

import com.quadevik.domain.entities.user.UserId

sealed class TeamEffect {
    data class ShowToast(val message: String) : TeamEffect()
    object Dismiss : TeamEffect()
    data class NavigateToProfile(val userId: UserId) : TeamEffect()
    data class NavigateToChat(val userId: UserId) : TeamEffect()
}
