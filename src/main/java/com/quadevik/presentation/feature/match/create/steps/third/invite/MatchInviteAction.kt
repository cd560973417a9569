/*
 * Actions for the invite step: Init loads data, Appear sets the title, clicks toggle selection,
 * NextClick saves.
 */
package com.quadevik.presentation.feature.match.create.steps.third.invite

import app.invites.MatchInviteItem

sealed class MatchInviteAction {
	object Appear : MatchInviteAction()

	data class Init(val isEditMode: Boolean) : MatchInviteAction()

	data class OnConnectionItemClick(
		val item: MatchInviteItem
	) : MatchInviteAction()

	object NextClick : MatchInviteAction()
}
