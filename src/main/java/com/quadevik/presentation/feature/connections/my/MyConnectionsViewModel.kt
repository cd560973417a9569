/*
 * Holds the connections screen state and turns each action into use-case calls. ObserveConnections
 * subscribes to a flow of users and also fires a one-shot soft update. OnRemoveConnectionClick
 * sets isLoading, calls the cancel-connection use case with the user's id, and clears isLoading on
 * both success and failure, also emitting a ShowError effect on failure. State only changes by
 * copying it and passing the copy to updateState.
 */
package com.quadevik.presentation.feature.connections.my

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import connections.usecase.ObserveConnectionsUseCase
import connections.usecase.SoftUpdateConnectionsUseCase
import app.photopick.AppFailureHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.connections3.ConnectionsState
import app.connections3.ConnectionsStateData
import app.connection.usecase.CancelConnectionParams
import app.connection.usecase.CancelConnectionUseCase
import kotlin.coroutines.CoroutineContext

class MyConnectionsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ConnectionsStateData = ConnectionsStateData(),
    connectionsObserverUseCase: ObserveConnectionsUseCase,
    connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase,
    removeConnectionUseCase: CancelConnectionUseCase
) :
    EffectViewModel<ConnectionsState, ConnectionsStateData, MyConnectionsAction, MyConnectionsEffect>(
        failureHandler, baseContext, initialState
    ) {

    /**
     * Runs for every dispatched action, and the when covers both action subclasses.
     */
    override val actionHandler: (MyConnectionsAction) -> Unit = {
        when (it) {

            //region - Flow Observer -
            is MyConnectionsAction.ObserveConnections -> {
                // onResult hands the flow to connectionsListener, which does the actual
                // collecting.
                connectionsObserverUseCase.executeFlow(
                    Unit,
                    onResult = ::connectionsListener
                )
                // No callbacks are passed, so the outcome of this soft update is not handled here.
                connectionsSoftUpdateUseCase.executeSingle(
                    Unit
                )
            }
            //endregion

            //region - Actions -
            is MyConnectionsAction.OnRemoveConnectionClick -> {
                // Loading is turned on before the call, and both callbacks turn it off, so the
                // indicator does not stay on after either outcome.
                state.copy(isLoading = true).updateState()
                removeConnectionUseCase.executeSingle(
                    CancelConnectionParams(it.user.id()),
                    onResult = {
                        state.copy(isLoading = false).updateState()
                    },
                    onFailure = { _, _ ->
                        state.copy(isLoading = false).updateState()
                        MyConnectionsEffect.ShowError(appContext.getString(R.string.error_connection_remove)).dispatchEffect()
                    }
                )
            }
            //endregion
        }
    }

    //region - Flow Observer -
    private var connectionsJob: Job? = null

    /**
     * Cancels any earlier collector first, so dispatching ObserveConnections twice leaves only one
     * job writing to state. Each emitted list replaces connections in the state; for example, a
     * list of 3 users gives state.connections a size of 3.
     */
    private fun connectionsListener(flow: Flow<List<IUser>>) {
        logger.logWarning(tag, "connectionsListener  ... ")
        connectionsJob?.cancel()
        connectionsJob = launch {
            flow.collect {
                logger.logWarning(tag, "connectionsListener -> connections.size: ${it.size}")
                state.copy(connections = it).updateState()
            }
        }
    }
    //endregion

}
