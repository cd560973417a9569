/*
 * A base view model that runs UI actions one at a time and publishes state to observers through
 * LiveData. Dispatched actions go into a buffered channel, which a single coroutine drains. It
 * drops consecutive equal actions that arrive within debounceActions milliseconds and passes the
 * rest to actionHandler. updateState stores the new state and sends it to a conflated channel.
 * That channel's collector skips equal values, debounces, and posts the state to mutableState,
 * which viewState wraps. launchObservers builds both channels and collectors, at init and on every
 * restart, as children of one SupervisorJob that onCleared cancels.
 */
package com.draranor.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevik.domain.error.IFailure
import app.failure.FailureSource
import app.failure.RetryableFailure
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import livedata.asViewState
import app.log.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.core.usecase.FlowUseCase
import app.core.usecase.UseCase
import kotlin.coroutines.CoroutineContext

/**
 * note: actions flows have the same lifecycle as view model (not the UI)
 */
abstract class ActionViewModel<TViewState : Any, TState : TViewState, TAction : Any>(
        private val failureDelegate: FailureSource,
        baseContext: CoroutineContext,
        state: TState,
        private val debounceActions: Long = 0,
        private val debounceChanges: Long = 0
) : ViewModel(), CoroutineScope, KoinComponent {

    private lateinit var actions: Channel<TAction>
    private var debounceJob: Job? = null
    /**
     * The last action that was handled. While it is set, an equal action is only used to extend
     * the debounce window and is not handled.
     */
    private var pendingAction: TAction? = null
    private lateinit var changes: Channel<TState>

    /**
     * Readable by a screen's helper classes; only the view model replaces it (updateState).
     */
    var state: TState = state
        protected set

    protected val tag = javaClass.simpleName
    private var debugEnabled = false

    private val job = SupervisorJob()

    /**
     * Overrides the LiveData activity callbacks so that observer attach and detach can be logged.
     */
    private val mutableState: MutableLiveData<TState> = object : MutableLiveData<TState>() {
        override fun onActive() {
            super.onActive()
            logActive()
        }

        override fun onInactive() {
            super.onInactive()
            logInactive()
        }
    }
    val viewState: LiveData<TViewState> = asViewState(mutableState, state)

    override val coroutineContext: CoroutineContext = baseContext + job

    val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Logger>() }

    protected open fun logActive() {
        if (debugEnabled) logger.logWarning(tag, "onActive")
    }

    protected open fun logInactive() {
        if (debugEnabled) logger.logWarning(tag, "onInactive")
    }

    protected abstract val actionHandler: TAction.() -> Unit

    init {
        launchObservers()
    }

    protected open fun startObserving() = launchObservers()

    /**
     * Cancels the children of the [SupervisorJob] and starts observing again.
     * Note: if UI is still observing [viewState], [logActive] is called.
     */
    fun restart() {
        // Cancelling only the children stops the old collectors and debounce timers but leaves job
        // active, so the relaunch below can still start coroutines in this scope.
        job.cancelChildren()
        startObserving()
        if (viewState.hasActiveObservers()) logActive()
    }

    /**
     * Java friendly alias of [dispatch]
     */
    @JvmName("dispatchActionEx")
    protected fun TAction.dispatchActionEx() = dispatch(this)

    /**
     * Note: If [trySend] fails, it DOESN'T take down the view model.
     */
    fun dispatch(action: TAction) {
        // If the buffer is full or the channel is closed, the action is silently dropped.
        actions.trySend(action).isSuccess
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    protected fun TState.updateState() {
        state = this
        // The conflated channel accepts every send and replaces any value not yet received, so
        // only the newest pending state reaches the collector.
        changes.trySend(this).isSuccess
    }

    private fun handleFailure(failure: Flow<IFailure>, retryAction: (() -> Unit)?) {
        launch { failure.collect { handleFailure(it, retryAction) } }
    }

    protected open fun handleFailure(failure: IFailure, retryAction: (() -> Unit)? = null) {
        launch {
            // Bundles the failure with a restart callback, the caller's optional retry and this
            // view model's job for the failure source to consume.
            val retryable = RetryableFailure(failure, { restart() }, retryAction, job)
            failureDelegate.observeFailures().send(retryable)
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun launchObservers() {
        // A fresh channel is needed on each launch because consumeEach cancels the previous one
        // when its coroutine is cancelled.
        actions = Channel(Channel.BUFFERED)
        launch {
            // In case of clicks, sometimes successive ones could happen in quick succession.
            // We get rid of consecutive duplicate events using debounce:
            actions.consumeEach { action ->
                if (debounceActions > 0 && action == pendingAction) {
                    debounceJob?.cancel()
                    debounceJob = launch {
                        delay(debounceActions)
                        pendingAction = null
                    }
                } else {
                    debounceJob?.cancel()
                    pendingAction = action
                    if (debounceActions > 0) {
                        debounceJob = launch {
                            delay(debounceActions)
                            pendingAction = null
                        }
                    }
                    // The handler runs inside the consuming coroutine, so the next action waits
                    // until this one returns.
                    action.actionHandler()
                }
            }
        }
        changes = Channel(Channel.CONFLATED)
        launch {
            changes.receiveAsFlow()
                .distinctUntilChanged()
                .debounce(debounceChanges)
                .collectLatest {
                    if (debugEnabled) logger.logWarning(tag, state.toString())
                    // This posts the state property as it is at collection time, not the received
                    // value. As a result, the newest state wins even if it was set after the send.
                    mutableState.postValue(state)
                }
        }
    }

    protected fun <Params, Result> FlowUseCase<Params, Result>.executeFlow(
            params: Params,
            onResult: (Flow<Result>) -> Unit = {},
            onFailure: (Flow<IFailure>, (() -> Unit)?) -> Unit = this@ActionViewModel::handleFailure,
            retryAction: (() -> Unit)? = null,
            scope: CoroutineScope = this@ActionViewModel
    ) {
        // The failure lambda binds retryAction so that onFailure receives both the failure flow
        // and the retry.
        execute(scope, params, onResult, { onFailure(it, retryAction) })
    }

    protected fun <Params, Result : Any> UseCase<Params, Result>.executeSingle(
            params: Params,
            onResult: (Result) -> Unit = {},
            onFailure: (IFailure, (() -> Unit)?) -> Unit = this@ActionViewModel::handleFailure,
            retryAction: (() -> Unit)? = null,
            scope: CoroutineScope = this@ActionViewModel
    ) {
        execute(scope, params, onResult, { onFailure(it, retryAction) })
    }
}
