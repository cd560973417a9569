package app.match

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [what] gives a value (the use cases answer on other threads), and returns it. */
fun <T : Any> until(what: () -> T?): T {
    repeat(750) { shadowOf(Looper.getMainLooper()).idle(); what()?.let { return it }; Thread.sleep(20) }
    error("not reached")
}

/** The view and every view under it. */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

/** Collects what a view model's LiveData delivers on the main thread. */
class Collected<T>(source: LiveData<T>) {
    val items = mutableListOf<T>()

    init {
        source.observeForever { items.add(it) }
    }

    /** Runs the main looper until an item matches (the use cases answer on other threads). */
    fun await(match: (T) -> Boolean): T {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            items.lastOrNull(match)?.let { items.clear(); return it }
            Thread.sleep(20)
        }
        error("nothing delivered matches; got $items")
    }
}
