package app.ui.helpers

import android.content.res.ColorStateList
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.disableView() {
    this.isEnabled = false
}

fun View.enableView() {
    this.isEnabled = true
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.clearClickListener() {
    setOnClickListener(null)
}

fun View.setElevationDp(elevationDp: Int) {
    // Converts dp to pixels, e.g. 4 dp at density 2.0 gives 8 px.
    val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elevationDp.toFloat(), context.resources.displayMetrics)
    z = dp
}

fun View.isViewVisible() = visibility == View.VISIBLE

fun View.setViewVisible(isVisible: Boolean) {
    // false uses GONE, which frees the layout space, unlike makeInvisible.
    if (isVisible) showView() else hideView()
}

fun TextView.setTextColorStates(normalColor: Int, selectedColor: Int) {
    // ColorStateList takes the first matching state set. The empty set matches everything, so it
    // must come last as the default.
    val colorStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
    val colors = intArrayOf(selectedColor, normalColor)
    setTextColor(ColorStateList(colorStates, colors))
}

// Ignores clicks that arrive within [interval] milliseconds of the last handled one.
fun View.setOnThrottledClickListener(
    interval: Long = 600L,
    action: () -> Unit
) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Dropped clicks do not move lastClickTime, so the window always counts from the last
            // handled click.
            if (SystemClock.elapsedRealtime() - lastClickTime < interval) return
            else action()

            // Stamped after action returns, so a slow action extends the quiet period.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

// Runs action once the clicks stop: a burst of clicks, each within [delay] milliseconds of the one
// before, gives one action, [delay] milliseconds after the last click.
fun View.setDebouncedClickListener(
    delay: Long = 300L,
    action: () -> Unit
) {
    val pending = Runnable { action() }
    setOnClickListener {
        removeCallbacks(pending)
        postDelayed(pending, delay)
    }
}
