/*
 * Actions the team dialog sends: load the team, or open a member's chat or profile.
 */
package com.quadevik.presentation.dialog.team

import com.quadevik.domain.entities.user.UserId

sealed class TeamAction {
    object Load : TeamAction()
    data class OnChatClick(val userId: UserId) : TeamAction()
    data class OnProfileClick(val userId: UserId) : TeamAction()
}
