/*
 * Declares the closed set of user-dialog actions, so a when over UserAction needs no else branch.
 */
package com.quadevik.presentation.dialog.user

sealed class UserAction {

    object RestoreAction : UserAction()

    object HoldAction : UserAction()

    object DismissAction : UserAction()

    object SendInvitationAction : UserAction()

    object AcceptInvitationAction : UserAction()

    object RevokeInvitationAction : UserAction()
}
