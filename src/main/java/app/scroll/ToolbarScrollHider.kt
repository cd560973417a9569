/*
 * Toggles the toolbar's elevation as a RecyclerView or ScrollView scrolls: default elevation once
 * the scroll passes scrollDelta pixels, and zero at or below it. attach registers the scroll
 * listeners and detach removes them. release drops the view references, so it must come after
 * detach, which needs them. Both paths share the toolbarHidden flag, so elevation is only set when
 * the threshold is crossed.
 */
package app.scroll

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.ViewUtils.setDefaultElevation
import app.ui.support.ViewUtils.setElevationDp
import java.util.concurrent.atomic.AtomicBoolean

class ToolbarScrollHider(
    private var toolbar: View?,
    private var recyclerView: RecyclerView? = null,
    private var scrollView: ScrollView? = null,
    private val scrollDelta: Int
) {

    /**
     * A running sum of vertical deltas since attach rather than a value read from the
     * RecyclerView, so it counts from wherever the list was when attached. For example, with
     * scrollDelta 20, dy of 15 then 10 gives 25 and raises the toolbar; scrolling back by 10 gives
     * 15 and flattens it.
     */
    private var scrollOffset = 0
    private val toolbarHidden = AtomicBoolean(false)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            scrollOffset += dy

            if (scrollOffset > scrollDelta) {
                if (toolbarHidden.compareAndSet(false, true)) {
                    toolbar?.let { setDefaultElevation(it.context, it) }
                }
            } else {
                if (toolbarHidden.compareAndSet(true, false)) {
                    toolbar?.let { setElevationDp(it.context, 0, it) }
                }
            }
        }
    }

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateToolbarVisibility() }

    private fun updateToolbarVisibility() {
        scrollView?.run {
            // A ScrollView reports its absolute position, so no running total is needed here.
            if (scrollY > scrollDelta) {
                if (toolbarHidden.compareAndSet(false, true)) {
                    toolbar?.let { setDefaultElevation(it.context, it) }
                }
            } else {
                if (toolbarHidden.compareAndSet(true, false)) {
                    toolbar?.let { setElevationDp(it.context, 0, it) }
                }
            }
        }
    }

    fun release() {
        toolbar = null
        recyclerView = null
        scrollView = null
    }

    fun attach() {
        recyclerView?.addOnScrollListener(scrollListener)
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
    }

}
