/*
 * Handles the step-two actions by writing the chosen invitee type into the stored match draft and
 * then finishing the step in one of three ways. The first option saves the draft as CLOSED,
 * creates the match with loading shown, and then emits the match-created navigation with sharing
 * on. The second option also saves CLOSED but only emits NavigateBack. The open option saves OPEN
 * and emits Close. Every path reads, copies and saves the draft before acting, so the stored draft
 * holds the choice before any navigation is emitted.
 */
package com.quadevik.presentation.feature.match.create.steps.second

import android.content.Context
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import app.clubs.create.ClubState
import app.clubs.create.CreateClubState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext

class CreateMatchStep2ViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateClubState = CreateClubState(),
    private val getMatchDraftUseCase: GetMatchDraftUseCase,
    private val updateMatchDraftUseCase: SaveMatchDraftUseCase,
    private val createMatchUseCase: CreateMatchUseCase
) : EffectViewModel<ClubState, CreateClubState, CreateMatchStep2Action, CreateMatchStep2Effect>(
    failureHandler, baseContext, initialState
) {
    override val actionHandler: (CreateMatchStep2Action) -> Unit = { action ->
        when (action) {
            is CreateMatchStep2Action.Start -> {
                // Start only resolves the localized step title and emits it. It does not touch the
                // draft.
                val stepTitle = appContext.getString(R.string.title_create_game_step_2)
                CreateMatchStep2Effect.SetStepTitle(stepTitle).dispatchEffect()
            }

            is CreateMatchStep2Action.ClickFirstOption -> {
                // Passing true makes the navigation carry the share-deep-link flag. This is the
                // only path that creates a match.
                fetchDraftForInvitee(MatchInviteeType.CLOSED) { createMatch(it, true) }
            }

            is CreateMatchStep2Action.ClickSecondOption -> {
                fetchDraftForInvitee(MatchInviteeType.CLOSED) { CreateMatchStep2Effect.NavigateBack.dispatchEffect() }
            }

            is CreateMatchStep2Action.ClickOpenOption -> {
                fetchDraftForInvitee(MatchInviteeType.OPEN) { CreateMatchStep2Effect.Close.dispatchEffect() }
            }
        }
    }

    private fun createMatch(matchDraft: MatchDraft, isShareDeepLinkOption: Boolean) {
        // Loading is raised before the request and lowered in its result callback. handleFailure
        // lowers it as well.
        state.copy(showLoading = true).updateState()
        createMatchUseCase.executeSingle(CreateMatchParams(matchDraft), onResult = { match ->
            state.copy(showLoading = false).updateState()
            CreateMatchStep2Effect.NavigateToMatchCreatedScreen(match, isShareDeepLinkOption).dispatchEffect()
        })
    }

    // Stores the chosen invitee type in the draft, then hands the saved draft to block.
    private fun fetchDraftForInvitee(invitee: MatchInviteeType, block: (MatchDraft) -> Unit) {
        // The save runs only inside the read's result callback, so it always works on the loaded
        // draft. block runs only from the save's result callback.
        getMatchDraftUseCase.executeSingle(Unit, onResult = { matchDraft ->
            val newDraftState = matchDraft.copy(inviteeType = invitee)
            updateMatchDraftUseCase.executeSingle(MatchDraftParams(newDraftState), onResult = { matchDraft ->
                block.invoke(matchDraft)
            })
        })
    }

    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Clears loading before the base handling, so a failed request does not leave the host's
        // loading flag set. The failure and optional retry reach the base class unchanged.
        state.copy(showLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }
}
