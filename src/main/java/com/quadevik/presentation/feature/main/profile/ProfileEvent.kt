/*
 * User actions and start-up signals the profile screen reports, from Init through button clicks;
 * events about a specific invitation, match or user carry that object with them.
 */
package com.quadevik.presentation.feature.main.profile

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser

sealed class ProfileEvent {
    object Init : ProfileEvent()
    object OnBackClick : ProfileEvent()
    object OnEditProfileClick : ProfileEvent()
    object OnSettingsClick : ProfileEvent()
    object OnLogoutClick : ProfileEvent()
    /**
     * Accept, reject and revoke each identify the invitation only by an IUser, with no separate
     * invitation type.
     */
    data class OnAcceptedInvitationClick(val user: IUser) : ProfileEvent()
    data class OnRejectInvitationClick(val user: IUser) : ProfileEvent()
    data class OnRevokeInvitationClick(val user: IUser) : ProfileEvent()
    object OnCreateMatchClick : ProfileEvent()
    data class OnMatchEditClick(val match: IMatch) : ProfileEvent()
    data class OnMatchChatClick(val match: IMatch) : ProfileEvent()
    data class OnUserClick(val user: IUser) : ProfileEvent()
}
