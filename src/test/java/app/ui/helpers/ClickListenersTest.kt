package app.ui.helpers

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Clicks in quick succession: the throttled listener takes the first, the debounced one the last. */
@RunWith(RobolectricTestRunner::class)
class ClickListenersTest {

    // On screen, as a clicked view is: a detached view holds its posted actions until attached.
    private val view = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        View(activity).also { activity.setContentView(it) }
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun throttledListenerDropsClicksWithinTheIntervalOfTheLastHandledOne() {
        var clicks = 0
        view.setOnThrottledClickListener { clicks++ }
        pass(1000) // a device clock is well past zero
        view.performClick()
        view.performClick()
        pass(599)
        view.performClick()
        assertEquals(1, clicks)
        pass(1)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun debouncedListenerRunsOnceWhenTheBurstIsOver() {
        var clicks = 0
        view.setDebouncedClickListener { clicks++ }
        repeat(3) {
            view.performClick()
            pass(200)
        }
        assertEquals(0, clicks)
        pass(100)
        assertEquals(1, clicks)
    }
}
