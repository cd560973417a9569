/*
 * Maps each FindAction from the find screen to a use-case call, and keeps the suggested-player
 * list in FindState. Every action goes through actionListener, which actionHandler exposes to the
 * base view model. ScreenLoad hands garraTixListener to garraTixObserverUseCase. That listener
 * launches a coroutine that collects the given flow through SuggestedListCollector into state. The
 * player click and the league-request click dispatch HomeEvent effects from their onResult
 * callbacks.
 */
package com.quadevik.presentation.feature.main.find

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import app.connection.usecase.ConnectionInviteParams
import app.connection.usecase.GetSuggestedUsersUseCase
import app.photopick.AppFailureHandler
import app.find.FindState
import app.domain.hold.HoldUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.league.join.CreateLeagueUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.garratix.GetGarraTixListUseCase
import app.garratix.ObserveGarraTixUseCase
import kotlin.coroutines.CoroutineContext

class FindViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: FindState = FindState(),

    garraTixObserverUseCase: ObserveGarraTixUseCase,
    garraTixSoftUpdateUseCase: GetGarraTixListUseCase,
    selraToObserverUseCase: ObserveSolnoVioUseCase,
    createLeagueRequestUseCase: CreateLeagueUseCase,
    sendConnectionInviteUseCase: GetSuggestedUsersUseCase,
    userHoldUseCase: HoldUserUseCase,
) : EffectViewModel<Any, FindState, FindAction, HomeEvent>(
    failureHandler, baseContext, initialState
) {
    private val actionListener: (viewAction: FindAction) -> Unit = { viewAction ->
        when (viewAction) {
            is FindAction.ScreenLoad -> {
                // The listener receives a Flow rather than a list, so updates keep reaching state
                // for as long as the launched collection runs.
                garraTixObserverUseCase.executeFlow(Unit, ::garraTixListener)
                garraTixSoftUpdateUseCase.executeSingle(Unit)
            }
            is FindAction.OnPlayerClick -> {
                // The waiting-list dialog is shown only from the onResult callback, with the same
                // user that was clicked.
                userHoldUseCase.executeSingle(viewAction.user, onResult = {
                    HomeEvent.ShowWaitingListDialog(viewAction.user).dispatchEffect()
                })
            }
            is FindAction.OnSuggestedPlayerConnectClick -> {
                // Only the user's id is passed on, and no effect or state change follows this
                // call.
                sendConnectionInviteUseCase.executeSingle(ConnectionInviteParams(viewAction.user.id()))
            }
            is FindAction.CreateLeagueRequestClick -> {
                createLeagueRequestUseCase.executeSingle(Unit, onResult = {
                    HomeEvent.ShowWaitingPayment(appContext.getString(R.string.info_league_request_to_create_submitted)).dispatchEffect()
                })
            }
        }
    }

    /**
     * The getter returns the single lambda built at construction, so every dispatched action uses
     * the same when-branches.
     */
    override val actionHandler: (viewAction: FindAction) -> Unit get() = actionListener

    private fun garraTixListener(flow: Flow<List<IUser>>) {
        launch { flow.collect(SuggestedListCollector()) }
    }

    /**
     * This is an inner class so that emit can read and replace the enclosing view model's state.
     */
    private inner class SuggestedListCollector : FlowCollector<List<IUser>> {
        override suspend fun emit(value: List<IUser>) {
            // Only the first five suggestions are kept in the state
            state.copy(suggestedPlayers = value.take(5)).updateState()
        }
    }
}
