/*
 * Drives a small EffectViewModel subclass on Dispatchers.Main. It observes the subclass's
 * viewState and effects LiveData from lifecycle owners that are already resumed. After each
 * dispatch it idles the main looper so that the posted work runs before the assertions.
 */
package com.draranor.presentation.base

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.failure.FailureSource
import app.failure.RetryableFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a screen sees of its view model: each new state once, each effect once, to one observer. */
@RunWith(RobolectricTestRunner::class)
class EffectViewModelTest {

    private data class Count(val value: Int = 0)

    /**
     * The failure source is a channel that nothing sends to, so no failure reaches this view
     * model. Actions other than the three listed do nothing.
     */
    private class CounterViewModel : EffectViewModel<Count, Count, String, String>(
        object : FailureSource {
            private val failures = Channel<RetryableFailure>()
            override fun observeFailures() = failures
        },
        Dispatchers.Main,
        Count()
    ) {
        override val actionHandler: (String) -> Unit = { action ->
            when (action) {
                "add" -> state.copy(value = state.value + 1).updateState()
                "again" -> state.copy().updateState()
                "toast" -> "shown".dispatchEffect()
            }
        }
    }

    /**
     * The registry starts in RESUMED, so an observer is active at once and receives the current
     * value as soon as it subscribes.
     */
    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    private val viewModel = CounterViewModel()

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachNewStateIsObservedOnce() {
        val seen = mutableListOf<Count>()
        viewModel.viewState.observe(Screen()) { seen += it }
        viewModel.dispatch("add")
        settle()
        viewModel.dispatch("again")
        settle()
        // Count(0) is the initial state, delivered on subscription. Count(1) comes from "add", and
        // the equal copy made by "again" is not delivered a second time.
        assertEquals(listOf(Count(0), Count(1)), seen)
    }

    @Test
    fun anEffectReachesTheObserverOnceAndNotOneThatComesLater() {
        val first = mutableListOf<String>()
        viewModel.effects.observe(Screen()) { first += it }
        viewModel.dispatch("toast")
        settle()
        val later = mutableListOf<String>()
        // This observer subscribes only after the first one has received the effect, so an empty
        // list shows the effect was not replayed.
        viewModel.effects.observe(Screen()) { later += it }
        settle()
        assertEquals(listOf("shown"), first)
        assertEquals(emptyList<String>(), later)
    }
}
