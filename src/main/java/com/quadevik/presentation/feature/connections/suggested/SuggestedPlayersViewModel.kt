/*
 * Drives the suggested players screen: each action reaching actionHandler either copies a new
 * SuggestedPlayersState through updateState, starts a use case, or dispatches a
 * SuggestedPlayersEffect. Both loading paths set isLoading before the use case runs, and either
 * handleGetSuggestedPlayersResult or handleFailure clears it again. The chosen filter lives only
 * in state, so a filter change first stores it and then triggers a refresh that reads it back.
 */
package com.quadevik.presentation.feature.connections.suggested

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.photopick.AppFailureHandler
import app.domain.hold.HoldUserUseCase
import kotlin.coroutines.CoroutineContext
import app.garratix.GetGarraTixListUseCase
import app.garratix.GetGarraTixParams
import app.garratix.GetGarraTixUseCase
import app.garratix.GetSuggestedPlayersUseCase
import suggestedplayers.SuggestedPlayersIntent
import suggestedplayers.SuggestedPlayersState

class SuggestedPlayersViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: SuggestedPlayersState = SuggestedPlayersState(),
    garraTixForceUpdateUseCase: GetGarraTixUseCase,
    garraTixSoftUpdateUseCase: GetGarraTixListUseCase,
    getGarraTixByFilterUseCase: GetSuggestedPlayersUseCase,
    sendConnectionInviteUseCase: GetSuggestedUsersUseCase,
    userHoldUseCase: HoldUserUseCase
) : EffectViewModel<SuggestedPlayersIntent, SuggestedPlayersState, SuggestedPlayersAction, SuggestedPlayersEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    override val actionHandler: (SuggestedPlayersAction) -> Unit = { action ->
        when (action) {
            is SuggestedPlayersAction.LoadPlayers -> {
                state.copy(isLoading = true).updateState()
                // The suggestions near the signed-in user, from the cache while it is fresh.
                garraTixSoftUpdateUseCase.executeSingle(Unit, ::handleGetSuggestedPlayersResult)
            }

            is SuggestedPlayersAction.RefreshPlayers -> {
                state.copy(isLoading = true).updateState()
                // A stored filter sends the refresh through getGarraTixByFilterUseCase with that
                // filter; a null filter uses garraTixForceUpdateUseCase instead, and both feed the
                // same result handler.
                state.filter?.let {
                    getGarraTixByFilterUseCase.executeSingle(GetGarraTixParams(it),
                    { map: List<IUser> ->
                        handleGetSuggestedPlayersResult(map)
                    })
                } ?: run {
                    garraTixForceUpdateUseCase.executeSingle(Unit, { suggested ->
                        handleGetSuggestedPlayersResult(suggested)
                    })
                }
            }

            is SuggestedPlayersAction.OnPlayerClick -> {
                // The profile effect is dispatched only from the callback passed to the hold use
                // case, so navigation waits for that call to deliver a result.
                userHoldUseCase.executeSingle(action.user, {
                    SuggestedPlayersEffect.ShowUserProfile(action.user).dispatchEffect()
                })
            }

            SuggestedPlayersAction.FilterClick -> {
                // The current filter, possibly null, is handed over so the filter screen can start
                // from it.
                SuggestedPlayersEffect.ShowFilterScreen(filter = state.filter).dispatchEffect()
            }

            is SuggestedPlayersAction.OnSuggestedPlayerConnectClick -> {
                // Only the user's id is sent, and this branch changes no state and dispatches no
                // effect.
                sendConnectionInviteUseCase.executeSingle(ConnectionInviteParams(action.user.id()))
            }

            is SuggestedPlayersAction.OnPlayersFilterUpdated -> {
                state.copy(filter = action.filter).updateState()
                // The filter must be in state before this dispatch, because RefreshPlayers reads
                // state.filter to pick its use case.
                dispatch(SuggestedPlayersAction.RefreshPlayers)
            }
        }
    }

    /**
     * Clearing isLoading first keeps a failed load from leaving the screen in its loading state
     * before the base class handles the failure.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * Replaces the whole players list with the new result, so an empty list empties the screen.
     */
    private fun handleGetSuggestedPlayersResult(suggestedPlayers: List<IUser>) {
        state.copy(
            isLoading = false,
            players = suggestedPlayers
        ).updateState()
    }
}
