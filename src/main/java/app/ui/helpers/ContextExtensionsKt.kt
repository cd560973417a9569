/*
 * Context helpers for display metrics, dp-to-pixel conversion and toasts.
 */
package app.ui.helpers

import android.content.Context
import android.util.DisplayMetrics
import android.widget.Toast

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

fun Context.dpToPx(dp: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which
    // gives 5.
    return (dp * getDisplayMetrics().density + 0.5f).toInt()
}

fun Context.showToastResource(resource: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resource, duration).show()
}

fun Context.showToastText(text: String?, duration: Int = Toast.LENGTH_LONG) {
    if (!text.isNullOrEmpty()) Toast.makeText(this, text, duration).show()
}
