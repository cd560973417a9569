/*
 * Drives the invite step of match creation. It loads the saved match draft, fetches the user's
 * connections, keeps those who play the draft's sport and marks those already in the draft as
 * selected. Taps toggle a connection and refresh the next-button count text. Next checks the
 * invite count against the match type, saves the draft with the chosen users and then navigates.
 * Init must run first, because NextClick does nothing while matchDraft is null.
 */
package com.quadevik.presentation.feature.match.create.steps.third.invite

import android.content.Context
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.extensions.mapIf
import app.invites.InviteState
import app.invites.MatchInviteItem
import app.match.invite.CreateMatchStep3InviteState
import app.match.invite.CreateMatchInviteUiState
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import connections.usecase.SoftUpdateConnectionsUseCase
import kotlin.coroutines.CoroutineContext

class CreateMatchStep3InviteViewModel(
	private val appContext: Context,
	failureHandler: AppFailureHandler,
	baseContext: CoroutineContext,
	initialState: CreateMatchStep3InviteState = CreateMatchStep3InviteState(
		nextButtonText = appContext.getString(R.string.action_next)
	),
	private val connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase,
	private val getMatchDraftUseCase: GetMatchDraftUseCase,
	private val updateMatchDraftUseCase: SaveMatchDraftUseCase,
) : EffectViewModel<CreateMatchInviteUiState, CreateMatchStep3InviteState, MatchInviteAction, InviteEffect>(
	failureHandler,
	baseContext,
	initialState,
) {

	override val actionHandler: (MatchInviteAction) -> Unit = { action ->

		when (action) {

			is MatchInviteAction.Init -> {

				// isEditMode is stored before any loading, so Appear and NextClick can pick
				// edit-mode texts and navigation even if the draft has not arrived yet.
				state.copy(
					isEditMode = action.isEditMode
				).updateState()

				getMatchDraftUseCase.executeSingle(
					Unit, { matchDraft ->

					state.copy(
						matchDraft = matchDraft
					).updateState()

					// Connections are requested only inside the draft callback, because filtering
					// needs the draft's sport type and existing invites.
					connectionsSoftUpdateUseCase.executeSingle(
						Unit, { connections ->

						val connectionsFiltered: Set<IUser> =
							filterConnectionsBySport(matchDraft.sportType, connections)

						// Draft invites that are not among the filtered connections are dropped.
						// For example, with three draft invites where one no longer plays the
						// sport, invited holds two.
						val alreadyInvited: List<IUser> = matchDraft.inviteUsers
							?.let { draftInvites ->
								connectionsFiltered.filter { draftInvites.contains(it) }.map { it }
							} ?: emptyList()

						val inviteItems = connectionsFiltered.toList().map { user ->

							if (alreadyInvited.contains(user)) {
								MatchInviteItem(
									type = InviteState.SELECTED,
									user = user,
								)
							} else {
								MatchInviteItem(
									type = InviteState.NONE,
									user = user,
								)
							}
						}

						logger.logWarning(
							tag,
							"Init -> matchDraft.inviteUsers: ${matchDraft.inviteUsers?.size}, invited: ${alreadyInvited.size}"
						)

						// showEmptyStateView is also true when the sport matches no connection,
						// since the filter returns an empty set for other sports.
						state.copy(
							showEmptyStateView = inviteItems.isEmpty(),
							items = inviteItems,
							invited = alreadyInvited
						).updateState()
					})
				})
			}

			is MatchInviteAction.Appear -> {
				val title = if (state.isEditMode) {
					appContext.getString(R.string.title_create_game_step_3_invite_edit)
				} else {
					appContext.getString(R.string.title_create_game_step_3_invite)
				}
				InviteEffect.SetStepTitle(title).dispatchEffect()
			}

			is MatchInviteAction.OnConnectionItemClick -> {

				// Only the clicked item flips between NONE and SELECTED. Items with any other
				// state keep it.
				val newItems = state.items.mapIf(
					block = { action.item == it },
					modify = {
						when (it.type) {
							InviteState.NONE -> it.copy(type = InviteState.SELECTED)
							InviteState.SELECTED -> it.copy(type = InviteState.NONE)
							else -> it
						}
					},
				)

				// invited is rebuilt from all items on each click, so it follows item order rather
				// than click order.
				val invited = newItems.filter { it.type == InviteState.SELECTED }.map { it.user }
				val invitedSize = invited.size

				val newNextText = if (state.isEditMode) {
					appContext.getString(
						R.string.placeholder_create_game_invites_update,
						invitedSize
					)
				} else {
					appContext.getString(R.string.placeholder_create_game_invites_next, invitedSize)
				}

				state.copy(
					items = newItems,
					invited = invited,
					nextButtonText = newNextText,
				).updateState()
			}

			is MatchInviteAction.NextClick -> {

				state.matchDraft?.let {

					when (it.matchType) {
						MatchType.SINGLE -> {
							// At least playersCount() - 1 users must be selected. With fewer, a
							// toast is shown and nothing is saved.
							if (state.invited.size < MatchType.SINGLE.playersCount() - 1) InviteEffect.ShowToast(
								appContext.getString(R.string.error_match_create_invites_count_single)
							).dispatchEffect()
							else {
								completeInviteStep()
							}
						}

						MatchType.DOUBLE -> {
							if (state.invited.size < MatchType.DOUBLE.playersCount() - 1) InviteEffect.ShowToast(
								appContext.getString(R.string.error_match_create_invites_count_double)
							).dispatchEffect()
							else {
								completeInviteStep()
							}
						}

						else -> {

						}
					}
				}

			}
		}
	}

	/**
	 * Copies the draft with the current invited list, saves it, and only after the save callback
	 * navigates. It does nothing if no draft is loaded.
	 */
	private fun completeInviteStep() {

		logger.logWarning(
			tag,
			"completeStep -> 1 invited: ${state.invited.map { it.profile().firstName }.toTypedArray().contentToString()}"
		)

		state.matchDraft?.let {

			val draft = MatchDraftParams(
				draft = it.copy(
					inviteUsers = state.invited
				)
			)

			updateMatchDraftUseCase.executeSingle(
				draft, { matchDraft ->

				logger.logWarning(
					tag,
					"completeStep -> 2 invited: ${matchDraft.inviteUsers?.map { it.profile().firstName }?.toTypedArray()?.contentToString()}"
				)

				// Edit mode moves forward with NavigateNext, while normal creation returns with
				// NavigateBack.
				if (state.isEditMode)  {

					InviteEffect.NavigateNext.dispatchEffect()

				} else {

					InviteEffect.NavigateBack.dispatchEffect()

				}
			})
		}
	}

	// Keeps only the connections that play the given sport
	private fun filterConnectionsBySport(sportType: SportType, connections: List<IUser>): Set<IUser> =
		connections.filter {
			// Sports other than tennis and padel keep no connections at all.
			when (sportType) {
				SportType.TENNIS -> it.sportProfile().hasTennis()
				SportType.PADEL -> it.sportProfile().hasPadel()
				else -> false
			}
		}.toSet()
}
