package app.match

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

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
