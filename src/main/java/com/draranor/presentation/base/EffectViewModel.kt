/*
 * Adds to ActionViewModel a stream of one-off effects of type E, kept apart from state S.
 * Subclasses call dispatchEffect on an effect, and the UI observes effects.
 */
package com.draranor.presentation.base

import androidx.lifecycle.LiveData
import app.failure.FailureSource
import app.failure.MutableEffectLiveData
import kotlin.coroutines.CoroutineContext

abstract class EffectViewModel<I : Any, S : I, A : Any, E : Any>(
    failureDelegate: FailureSource,
    baseContext: CoroutineContext,
    initialState: S,
    debounce: Long = 0L
) : ActionViewModel <I, S, A>(failureDelegate, baseContext, initialState, debounce) {

    /**
     * Kept private and exposed only as read-only effects, so only subclasses can emit, through
     * dispatchEffect.
     */
    private val effectLiveData = MutableEffectLiveData<E>()

    /**
     * observable effects for the UI to react on
     */
    val effects: LiveData<E>
        get() = effectLiveData

    /**
     * emit an effect
     */
    @JvmName("dispatchEffectEx")
    protected fun E.dispatchEffect() {
        effectLiveData.postValue(this)
    }
}
