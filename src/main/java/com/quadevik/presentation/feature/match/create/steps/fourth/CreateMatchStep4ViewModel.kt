/*
 * Drives the fourth match-creation step by mapping each action to a use-case call whose success
 * callback updates state or dispatches a one-shot effect. The loaded draft lives in
 * state.matchDraft, so LoadDraft must succeed before back, save, confirm or create do anything.
 * Back, save and confirm all persist the same draft and differ only in the effect sent afterwards.
 * Creating a match first checks invitee counts, then sets isLoading around the request, and
 * handleFailure clears it if the request fails.
 */
package com.quadevik.presentation.feature.match.create.steps.fourth

import android.content.Context
import app.creatematch.CreateMatchStep4State
import app.creatematch.CreateMatchStep4StateView
import app.domain.hold.HoldUserUseCase
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext

class CreateMatchStep4ViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateMatchStep4State = CreateMatchStep4State(),
    getMatchDraftUseCase: GetMatchDraftUseCase,
    updateMatchDraftUseCase: SaveMatchDraftUseCase,
    createMatchUseCase: CreateMatchUseCase,
    userHoldUseCase: HoldUserUseCase
) : EffectViewModel<
        CreateMatchStep4StateView,
        CreateMatchStep4State,
        CreateMatchStep4Action,
        CreateMatchStep4Effect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    private val matchDraftUseCase = getMatchDraftUseCase
    private val updateMatchDraftUseCase = updateMatchDraftUseCase
    private val createMatchUseCase = createMatchUseCase
    private val userHoldUseCase = userHoldUseCase

    override val actionHandler: (CreateMatchStep4Action) -> Unit = { action: CreateMatchStep4Action ->
        when (action) {
            is CreateMatchStep4Action.StepTitleRequested -> {
                CreateMatchStep4Effect.SetStepTitle(appContext.getString(R.string.title_create_game_step_4)).dispatchEffect()
            }
            is CreateMatchStep4Action.LoadDraft -> {
                // Stores the fetched draft in state, where the draft-dependent actions read it.
                matchDraftUseCase.executeSingle(Unit, { draft ->
                    state.copy(matchDraft = draft).updateState()
                })
            }
            is CreateMatchStep4Action.BackClick -> {
                // Saves the draft before leaving the flow so edits are kept; with no draft loaded
                // the press does nothing.
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), {
                        CreateMatchStep4Effect.ExitFlow.dispatchEffect()
                    })
                }
            }
            is CreateMatchStep4Action.SaveDraftClick -> {
                state.matchDraft?.let { match ->
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(match), {
                        CreateMatchStep4Effect.CloseScreen.dispatchEffect()
                    })
                }
            }
            is CreateMatchStep4Action.ConfirmClick -> {
                // Confirm persists the draft like save, but then sends OpenShare instead of
                // closing.
                state.matchDraft?.let { match ->
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(match), {
                        CreateMatchStep4Effect.OpenShare.dispatchEffect()
                    })
                }
            }
            is CreateMatchStep4Action.OnPlayerItemClick -> {
                val user = action.playerItem.player
                // The profile effect is sent only after the hold call succeeds, and the same user
                // object goes to both.
                userHoldUseCase.executeSingle(user, {
                    CreateMatchStep4Effect.ShowUserProfile(user).dispatchEffect()
                })
            }
            is CreateMatchStep4Action.CreateMatchClick -> {
                // Validation shows its own toast on failure, so a false result simply stops here
                // without a request.
                state.matchDraft?.let { matchDraft ->
                    if (validateInvitees(matchDraft)) {
                        createMatch(matchDraft, shareDeepLinkOption = false)
                    }
                }
            }
        }
    }

    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Clears the spinner for any failed request before the base class handles it, so a failed
        // create does not leave loading on.
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * Returns false with a toast only for closed single or double matches that have too few
     * invitees; every other combination passes.
     */
    private fun validateInvitees(matchDraft: MatchDraft): Boolean {
        if (matchDraft.inviteeType == MatchInviteeType.CLOSED) {
            when (matchDraft.matchType) {
                MatchType.SINGLE -> {
                    // The creator fills one seat, so the invitees needed are players minus one; if
                    // playersCount() gave 4, three would be needed, and a null invite list counts
                    // as zero.
                    val requiredInvites = MatchType.SINGLE.playersCount() - 1
                    if ((matchDraft.inviteUsers?.size ?: 0) < requiredInvites) {
                        val message = appContext.getString(R.string.error_match_create_invites_count_single)
                        CreateMatchStep4Effect.ShowToast(message).dispatchEffect()
                        return false
                    }
                }
                MatchType.DOUBLE -> {
                    // Same rule as the single case, with the double-match count and its own
                    // message.
                    val requiredInvites = MatchType.DOUBLE.playersCount() - 1
                    if ((matchDraft.inviteUsers?.size ?: 0) < requiredInvites) {
                        val message = appContext.getString(R.string.error_match_create_invites_count_double)
                        CreateMatchStep4Effect.ShowToast(message).dispatchEffect()
                        return false
                    }
                }
                else -> Unit
            }
        }
        return true
    }

    private fun createMatch(matchDraft: MatchDraft, shareDeepLinkOption: Boolean) {
        // Loading turns off in the success callback, or in handleFailure when the request fails.
        state.copy(isLoading = true).updateState()
        createMatchUseCase.executeSingle(CreateMatchParams(draft = matchDraft), { match ->
            state.copy(isLoading = false).updateState()
            CreateMatchStep4Effect.MatchCreated(match, shareDeepLinkOption).dispatchEffect()
        })
    }
}
