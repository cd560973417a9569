package com.quadevik.presentation.dialog.user

import com.quadevik.domain.entities.user.IUser

/**
 * One-off events of the user dialog: OpenUserSettings opens the user's profile, OpenUserProfile a
 * chat with the user; the relation events tell the host what changed.
 */
sealed class UserDialogEvent {
    data class ShowToast(val text: String) : UserDialogEvent()
    object Dismiss : UserDialogEvent()
    data class OpenUserSettings(val user: IUser) : UserDialogEvent()
    data class OpenUserProfile(val user: IUser) : UserDialogEvent()
    data class InvitationSent(val user: IUser) : UserDialogEvent()
    data class Connected(val user: IUser) : UserDialogEvent()
    data class Disconnected(val user: IUser) : UserDialogEvent()
}
